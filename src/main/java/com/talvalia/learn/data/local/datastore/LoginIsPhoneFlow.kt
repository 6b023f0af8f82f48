/*
 * A cold Flow<Boolean>: each collect subscribes to the upstream Preferences stream and passes
 * every snapshot through a new LoginIsPhoneCollector, so nothing is read until a collector
 * arrives.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoginIsPhoneFlow(
    private val upstream: Flow<Preferences>,
    private val store: SettingsDataStore,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(LoginIsPhoneCollector(collector, store))
    }
}
