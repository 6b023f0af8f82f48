/*
 * Serializable per-skill placement score; when correct or total are missing from the input, they
 * decode as 0.
 */
package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class PlacementSkillScore(
    val skill: String,
    val skillFa: String,
    val percent: Int,
    val correct: Int = 0,
    val total: Int = 0,
)
