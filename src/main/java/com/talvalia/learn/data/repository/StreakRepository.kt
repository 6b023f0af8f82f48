package com.talvalia.learn.data.repository

import com.talvalia.learn.domain.model.StreakInfo
import kotlinx.coroutines.flow.Flow

/** Exposes the user's streak info. */
interface StreakRepository {
    /** Streak info from the settings store. */
    fun getStreak(): Flow<StreakInfo>
}
