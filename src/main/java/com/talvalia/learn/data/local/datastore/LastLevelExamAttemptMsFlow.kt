/*
 * Exposes the level exam attempt value as a Flow of strings by collecting the source preferences
 * flow through LastLevelExamAttemptMsCollector, one emission per snapshot.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastLevelExamAttemptMsFlow(private val flow: Flow<Preferences>, private val store: SettingsDataStore) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) = flow.collect(LastLevelExamAttemptMsCollector(collector, store))
}
