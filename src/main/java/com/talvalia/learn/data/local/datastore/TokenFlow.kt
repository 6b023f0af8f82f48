package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Stored access token, or null when none is saved. */
class TokenFlow(private val upstream: Flow<Preferences>, private val store: SettingsDataStore) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collection gets its own TokenCollector, so concurrent collectors share no state.
        upstream.collect(TokenCollector(collector, store))
    }
}
