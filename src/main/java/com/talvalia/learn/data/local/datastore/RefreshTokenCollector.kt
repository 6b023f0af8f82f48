/*
 * Forwards each snapshot's refresh token to the wrapped collector with no default applied, so an
 * unset key is emitted as null.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RefreshTokenCollector(private val collector: FlowCollector<String?>, private val store: SettingsDataStore) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        this.collector.emit(value[this.store.refreshTokenKey])
    }
}
