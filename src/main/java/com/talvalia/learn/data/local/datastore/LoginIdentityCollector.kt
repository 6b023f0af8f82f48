/*
 * Maps each Preferences snapshot to its login identity string for the wrapped collector, emitting
 * an empty string when the key is unset.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LoginIdentityCollector(private val collector: FlowCollector<String>, private val store: SettingsDataStore) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        this.collector.emit(value[this.store.loginIdentity] ?: "")
    }
}
