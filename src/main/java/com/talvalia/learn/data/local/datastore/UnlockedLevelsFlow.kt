package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Reader for the unlocked levels. */
class UnlockedLevelsFlow(
    private val upstream: Flow<Preferences>,
    private val store: SettingsDataStore,
) : Flow<Set<String>> {
    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        // Identical sets are emitted again on every upstream snapshot; nothing filters repeats
        // here.
        upstream.collect(UnlockedLevelsCollector(collector, store))
    }
}
