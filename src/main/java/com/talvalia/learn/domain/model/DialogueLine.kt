/*
 * One serializable dialogue line with its speaker, German text and Farsi translation.
 */
package com.talvalia.learn.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class DialogueLine(
    val speaker: String,
    val de: String,        // German text
    val fa: String,        // Farsi translation
)
