/*
 * Wraps an upstream Preferences flow as a String flow; each collect call routes every snapshot
 * through a new LoginIdentityCollector.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoginIdentityFlow(private val upstream: Flow<Preferences>, private val store: SettingsDataStore) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(LoginIdentityCollector(collector, store))
    }
}
