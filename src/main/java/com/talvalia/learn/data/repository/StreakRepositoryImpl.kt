/*
 * Serves streak info by passing the settings store's streak flow through unchanged.
 */
package com.talvalia.learn.data.repository

import com.talvalia.learn.data.local.datastore.SettingsDataStore
import com.talvalia.learn.domain.model.StreakInfo
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StreakRepositoryImpl @Inject constructor(
    private val store: SettingsDataStore,
) : StreakRepository {

    /**
     * Read once at construction, so every getStreak call returns this same Flow instance.
     */
    private val streak: Flow<StreakInfo> = store.streak

    override fun getStreak(): Flow<StreakInfo> = streak
}
