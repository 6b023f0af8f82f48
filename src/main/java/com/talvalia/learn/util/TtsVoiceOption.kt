/*
 * Holds three strings, with data-class equality, hashing and copy covering all three.
 */
package com.talvalia.learn.util

data class TtsVoiceOption(
    val name: String,
    val label: String,
    val localeTag: String,
)
