/*
 * Holds a placement test result as a kotlinx-serializable value, with score counts, a recommended
 * level and three lists of per-skill scores.
 */
package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

/**
 * The three skill lists default to empty, so decoding still succeeds when the input leaves out any
 * of those keys.
 */
@Serializable
data class PlacementResultDto(
    val levelId: String,
    val titleFa: String,
    val scorePercent: Int,
    val correct: Int,
    val total: Int,
    val recommendedLevelId: String,
    val recommendedTitleFa: String,
    val messageFa: String,
    val strengths: List<PlacementSkillScore> = emptyList(),
    val weaknesses: List<PlacementSkillScore> = emptyList(),
    val skills: List<PlacementSkillScore> = emptyList(),
)
