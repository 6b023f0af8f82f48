/*
 * Serializable stats record; missing badges decode as an empty list.
 */
package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class RemoteStats(
    val totalXp: Int,
    val streakDays: Int,
    val badges: List<String> = emptyList(),
)
