/*
 * A cold Flow<String>: each collect subscribes to the upstream Preferences stream and forwards
 * each snapshot through a new QuotesCacheCollector, one emission per upstream change.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QuotesCacheFlow(
    private val upstream: Flow<Preferences>,
    private val store: SettingsDataStore,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(QuotesCacheCollector(collector, store))
    }
}
