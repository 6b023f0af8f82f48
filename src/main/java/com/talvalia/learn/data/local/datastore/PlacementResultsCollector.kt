/*
 * Parses each snapshot's placement results entry into a String-keyed map for the wrapped
 * collector.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PlacementResultsCollector(private val collector: FlowCollector<Map<String, SavedPlacementResult>>, private val store: SettingsDataStore) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An unset key is parsed as an empty string, not skipped.
        this.collector.emit(parsePlacementResults(value[this.store.placementResultsKey] ?: ""))
    }
}
