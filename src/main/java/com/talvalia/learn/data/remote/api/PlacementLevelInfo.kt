/*
 * Level summary; questionCount becomes 0 when it is absent from decoded JSON.
 */
package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class PlacementLevelInfo(
    val levelId: String,
    val titleFa: String,
    val teaserFa: String,
    val questionCount: Int = 0,
)
