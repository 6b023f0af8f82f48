/*
 * Presents the upstream Preferences flow as a Float rate flow; each collect call routes every
 * snapshot through a new TtsRateCollector.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TtsRateFlow(private val upstream: Flow<Preferences>, private val store: SettingsDataStore) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        upstream.collect(TtsRateCollector(collector, store))
    }
}
