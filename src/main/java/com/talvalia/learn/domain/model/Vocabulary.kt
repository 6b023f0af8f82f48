/*
 * Serializable German–Persian word entry; examples, audio text and part of speech default to empty
 * strings, and gender defaults to null, when missing.
 */
package com.talvalia.learn.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Vocabulary(
    val id: String,
    val german: String,
    val persian: String,
    val exampleDe: String = "",
    val exampleFa: String = "",
    val audioText: String = "",
    val partOfSpeech: String = "",
    val gender: String? = null,
)
