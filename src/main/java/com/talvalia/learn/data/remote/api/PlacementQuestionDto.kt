/*
 * Serializable shape of one placement question read from remote data.
 */
package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

/**
 * Decoding requires only id, skill, skillFa and promptFa; the other fields fall back to their
 * defaults.
 */
@Serializable
data class PlacementQuestionDto(
    val id: String,
    val skill: String,
    val skillFa: String,
    val difficulty: Int = 1,
    val timeLimitSec: Int = 30,
    val promptFa: String,
    val promptDe: String? = null,
    val options: List<String> = emptyList()
)
