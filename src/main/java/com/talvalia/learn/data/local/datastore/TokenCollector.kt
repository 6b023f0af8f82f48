/*
 * Forwards each snapshot's token entry to the wrapped collector with no default, so an unset key
 * arrives downstream as null.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class TokenCollector(private val collector: FlowCollector<String?>, private val store: SettingsDataStore) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        this.collector.emit(value[this.store.token])
    }
}
