/*
 * Builds a UserProfile from each Preferences snapshot, filling any missing field with a default:
 * empty strings for name, photo path and birth date, "fox" for the avatar and false for setupDone.
 * Because these defaults are set here, a profile saved with saveProfile and a fresh install read
 * the same way apart from stored values.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import com.talvalia.learn.domain.model.UserProfile
import kotlinx.coroutines.flow.FlowCollector

class UserProfileCollector(
    private val collector: FlowCollector<UserProfile>,
    private val store: SettingsDataStore
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(
            UserProfile(
                displayName = value[store.displayName] ?: "",
                avatarId = value[store.avatarId] ?: "fox",
                avatarPhotoPath = value[store.avatarPhotoPath] ?: "",
                birthDate = value[store.birthDate] ?: "",
                setupDone = value[store.profileSetup] ?: false,
            )
        )
    }
}
