/*
 * Serializable placement-levels payload; absent fields decode as schemaVersion 1 and an empty
 * level list.
 */
package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class PlacementLevelsResponse(
    val schemaVersion: Int = 1,
    val levels: List<PlacementLevelInfo> = emptyList()
)
