/*
 * Serializable data holding two strings, a left and a right value.
 */
package com.talvalia.learn.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class PairItem(val left: String, val right: String)
