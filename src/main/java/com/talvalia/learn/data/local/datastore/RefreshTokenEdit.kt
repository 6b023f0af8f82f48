/*
 * Writes or clears the refresh token inside a preferences edit; null, empty or whitespace-only
 * input deletes the stored key rather than saving it.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class RefreshTokenEdit(private val v: String?, private val store: SettingsDataStore) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        if (!v.isNullOrBlank()) {
            preferences[store.refreshTokenKey] = v
        } else {
            preferences.remove(store.refreshTokenKey)
        }
    }
}
