/*
 * Turns each Preferences snapshot into a StreakInfo for the current local day. The stored count
 * only counts as the live streak if the last study day is today or yesterday, and studiedToday is
 * true only for today. The day is computed on each emission, but emissions come only from
 * preference changes, so passing midnight alone does not emit a new value.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import com.talvalia.learn.domain.model.StreakInfo
import kotlinx.coroutines.flow.FlowCollector

class StreakInfoCollector(
    private val collector: FlowCollector<StreakInfo>,
    private val store: SettingsDataStore
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val today = store.todayEpochDay()
        val lastDay = value[store.lastStudyEpochDayKey] ?: -1L
        val storedStreak = value[store.streakDaysKey] ?: 0
        val studiedToday = lastDay == today
        // The streak only stays alive if the last study day was today or yesterday.
        val days = if (lastDay == today || lastDay == today - 1) storedStreak else 0
        collector.emit(
            StreakInfo(
                days = days,
                studiedToday = studiedToday,
                bestDays = storedStreak.coerceAtLeast(days),
            )
        )
    }
}
