/*
 * Holds XP, streak and badges; every default starts at zero or empty.
 */
package com.talvalia.learn.domain.model

data class UserStats(
    val totalXp: Int = 0,
    val streakDays: Int = 0,
    val badges: List<String> = emptyList(),
)
