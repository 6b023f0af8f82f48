/*
 * Holds one placement test and its questions, decoded with kotlinx.serialization.
 */
package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

/**
 * Decoding requires levelId and titleFa; absent fields take the defaults shown.
 */
@Serializable
data class PlacementTestDto(
    val schemaVersion: Int = 1,
    val levelId: String,
    val titleFa: String,
    val teaserFa: String = "",
    val questionCount: Int = 0,
    val questions: List<PlacementQuestionDto> = emptyList(),
)
