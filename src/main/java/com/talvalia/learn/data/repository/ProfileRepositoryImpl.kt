/*
 * Keeps the user profile in local settings storage, mirrors changes to the server and keeps a
 * birthday reminder in step. save writes locally, pushes the profile to the server, then schedules
 * or cancels the reminder from the given or stored birth date. setPhoto stores the path and syncs
 * only for a non-blank path, reusing the stored name and birth date. Syncing needs an access token
 * and is skipped without one.
 */
package com.talvalia.learn.data.repository

import android.content.Context
import com.talvalia.learn.data.local.datastore.SettingsDataStore
import com.talvalia.learn.data.remote.TokenHolder
import com.talvalia.learn.data.remote.api.AuthApi
import com.talvalia.learn.data.remote.api.UpdateProfileBody
import com.talvalia.learn.domain.model.UserProfile
import com.talvalia.learn.ui.reminder.BirthdayScheduler
import com.talvalia.learn.util.AvatarPhotoStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

@Singleton
class ProfileRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val store: SettingsDataStore,
    private val api: AuthApi,
    private val tokens: TokenHolder
) : ProfileRepository {

    override val profile: Flow<UserProfile> = store.profile

    override suspend fun save(name: String, avatarId: String, photoPath: String?, birthDate: String?) {
        // The local write comes first, so if the sync below throws, local data is kept but the
        // reminder step never runs.
        store.saveProfile(name, avatarId, photoPath, birthDate)
        syncProfileToServer(name, photoPath = photoPath, birthDate = birthDate)
        // A null or blank argument, such as "  ", falls back to the birth date read from the store
        // after the save above.
        val resolvedBirthDate = birthDate?.trim().orEmpty().ifBlank {
            store.profile.first().birthDate
        }
        val resolvedName = name.trim().ifBlank { "دوست" }
        if (resolvedBirthDate.isNotBlank()) {
            BirthdayScheduler.schedule(context, resolvedBirthDate, resolvedName)
        } else {
            BirthdayScheduler.cancel(context)
        }
    }

    override suspend fun setPhoto(path: String?) {
        store.setAvatarPhotoPath(path)
        if (!path.isNullOrBlank()) {
            val p = store.profile.first()
            syncProfileToServer(p.displayName, photoPath = path, birthDate = p.birthDate.ifBlank { null })
        }
    }

    private suspend fun syncProfileToServer(name: String, photoPath: String?, birthDate: String?) {
        // Fall back to the persisted token when the in-memory one is missing
        val token = tokens.accessToken?.takeIf { it.isNotBlank() }
            ?: store.accessToken.first().also { tokens.accessToken = it }
        if (token.isNullOrBlank()) return

        val base64Photo = photoPath
            ?.takeIf { it.isNotBlank() }
            ?.let { AvatarPhotoStore.toBase64(it) }
        // A photo path that cannot be encoded aborts the sync with an exception before any request
        // is sent.
        if (!photoPath.isNullOrBlank() && base64Photo.isNullOrBlank()) {
            throw IllegalStateException("آماده‌سازی عکس برای ارسال نشد")
        }

        val response = api.updateProfile(
            UpdateProfileBody(
                displayName = name.trim().takeIf { it.isNotBlank() },
                avatarBase64 = base64Photo,
                birthDate = birthDate?.trim()?.takeIf { it.matches(Regex("""\d{4}-\d{2}-\d{2}""")) }
            )
        )
        // The local name is overwritten only when the server returns a non-blank one.
        response.displayName?.trim()?.takeIf { it.isNotEmpty() }?.let {
            store.setDisplayName(it)
        }
    }
}
