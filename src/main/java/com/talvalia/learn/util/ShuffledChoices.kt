/*
 * Holds shuffled options, with correctIndex locating the right answer among them.
 */
package com.talvalia.learn.util

data class ShuffledChoices(
    val options: List<String>,
    val correctIndex: Int,
)
