/*
 * Holds a serializable pair of quote strings in the fields de and fa.
 */
package com.talvalia.learn.data.repository

import kotlinx.serialization.Serializable

@Serializable
data class CachedQuote(val de: String, val fa: String)
