/*
 * Serializable exam record; omitted fields take defaults, so an exam stays disabled and coming
 * soon unless the payload says otherwise.
 */
package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class LevelExamDto(
    val levelId: String,
    val titleFa: String,
    val teaserFa: String = "",
    val examUrl: String? = null,
    val enabled: Boolean = false,
    val durationMin: Int = 60,
    val weeklyLimit: Int = 1,
    val comingSoon: Boolean = true,
)
