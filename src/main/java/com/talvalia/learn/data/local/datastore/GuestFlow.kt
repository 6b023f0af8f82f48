/*
 * Each collect call subscribes to the upstream Preferences flow through a new GuestCollector, so
 * every upstream snapshot yields one guest value.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GuestFlow(private val upstream: Flow<Preferences>, private val store: SettingsDataStore) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(GuestCollector(collector, store))
    }
}
