/*
 * Sets or removes the access token in a preferences edit: only null deletes the key, while any
 * string, even empty or blank, is stored as given.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class TokenEdit(private val v: String?, private val store: SettingsDataStore) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        if (v == null) {
            preferences.remove(store.token)
        } else {
            preferences[store.token] = v
        }
    }
}
