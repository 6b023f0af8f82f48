/*
 * Maps each Preferences snapshot to the stored login-is-phone flag, using false when the key is
 * absent; SettingsDataStore.loginIsPhoneFlow uses true instead.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LoginIsPhoneCollector(
    private val collector: FlowCollector<Boolean>,
    private val store: SettingsDataStore
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[store.loginIsPhone] ?: false)
    }
}
