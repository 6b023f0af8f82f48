package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observable view of the saved placement outcomes, parsed from the placement results key.
 */
class PlacementResultsFlow(private val upstream: Flow<Preferences>, private val store: SettingsDataStore) : Flow<Map<String, SavedPlacementResult>> {
    override suspend fun collect(collector: FlowCollector<Map<String, SavedPlacementResult>>) {
        // Every upstream snapshot is parsed again, so unrelated key changes still emit a map.
        upstream.collect(PlacementResultsCollector(collector, store))
    }
}
