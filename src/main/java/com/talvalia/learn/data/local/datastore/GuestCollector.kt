/*
 * Forwards the guest flag from each Preferences snapshot to the wrapped collector, sending false
 * whenever the key is unset.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class GuestCollector(private val collector: FlowCollector<Boolean>, private val store: SettingsDataStore) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        this.collector.emit(value[this.store.guest] ?: false)
    }
}
