/*
 * Updates the access and refresh tokens on the same mutable preferences in one call, each set when
 * non-blank and removed otherwise.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class TokensEdit(private val access: String?, private val store: SettingsDataStore, private val refresh: String?) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        if (!access.isNullOrBlank()) {
            preferences[store.token] = access
        } else {
            preferences.remove(store.token)
        }
        // The two tokens are decided independently: for example, access "a" with a null refresh
        // stores the token key and removes the refresh key.
        if (!refresh.isNullOrBlank()) {
            preferences[store.refreshTokenKey] = refresh
        } else {
            preferences.remove(store.refreshTokenKey)
        }
    }
}
