/*
 * Holds one placement test outcome as a kotlinx-serializable record, so it can be stored and read
 * back.
 */
package com.talvalia.learn.data.local.datastore

import kotlinx.serialization.Serializable

/**
 * Because messageFa and atEpochMs have defaults, stored data that lacks those keys still decodes.
 */
@Serializable
data class SavedPlacementResult(
    val levelId: String,
    val scorePercent: Int,
    val recommendedLevelId: String,
    val recommendedTitleFa: String,
    val messageFa: String = "",
    val atEpochMs: Long = 0L
)
