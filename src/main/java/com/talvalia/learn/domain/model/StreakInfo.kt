/*
 * Study-streak snapshot: current day count, whether studied today, best count.
 */
package com.talvalia.learn.domain.model

data class StreakInfo(
    val days: Int = 0,
    val studiedToday: Boolean = false,
    val bestDays: Int = 0
)
