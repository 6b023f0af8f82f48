/*
 * Converts the string-valued TTS rate in each Preferences snapshot to a Float for the wrapped
 * collector.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class TtsRateCollector(private val collector: FlowCollector<Float>, private val store: SettingsDataStore) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key or unparsable text such as "fast" yields 0.9f.
        this.collector.emit(value[this.store.ttsRateKey]?.toFloatOrNull() ?: 0.9f)
    }
}
