/*
 * Writes or clears the Tts voice name inside a preferences edit; null, empty or whitespace-only
 * names remove the key instead of storing it.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class TtsVoiceNameEdit(private val name: String?, private val store: SettingsDataStore) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        if (!name.isNullOrBlank()) {
            preferences[store.ttsVoiceNameKey] = name
        } else {
            preferences.remove(store.ttsVoiceNameKey)
        }
    }
}
