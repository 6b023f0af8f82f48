/*
 * Writes or clears the birth date inside a preferences edit; null, empty or whitespace-only input
 * removes the key instead of storing it.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class BirthDateEdit(private val value: String?, private val store: SettingsDataStore) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        if (!value.isNullOrBlank()) {
            preferences[store.birthDate] = value
        } else {
            preferences.remove(store.birthDate)
        }
    }
}
