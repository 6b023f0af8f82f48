/*
 * Writes or clears the avatar photo path inside a preferences edit, so null, empty or
 * whitespace-only input never leaves a stored value.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class AvatarPhotoPathEdit(private val path: String?, private val store: SettingsDataStore) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        if (!path.isNullOrBlank()) {
            preferences[store.avatarPhotoPath] = path
        } else {
            // Removing a key that is already absent leaves the preferences unchanged.
            preferences.remove(store.avatarPhotoPath)
        }
    }
}
