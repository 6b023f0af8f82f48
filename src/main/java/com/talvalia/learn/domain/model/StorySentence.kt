/*
 * Serializable pair of two strings, de and fa, for one story sentence.
 */
package com.talvalia.learn.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class StorySentence(val de: String, val fa: String)
