/*
 * Pairs two strings, de and fa, for one quote, and carries no serialization annotation.
 */
package com.talvalia.learn.domain.model

data class MotivationalQuote(
    val de: String,
    val fa: String
)
