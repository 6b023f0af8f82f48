/*
 * Maps each Preferences snapshot to the cached quotes JSON string, emitting an empty string when
 * nothing has been saved through saveQuotesCache.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class QuotesCacheCollector(
    private val collector: FlowCollector<String>,
    private val store: SettingsDataStore
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[store.quotesCache] ?: "")
    }
}
