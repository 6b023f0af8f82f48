/*
 * Signs a user in, registers them, starts a guest session or signs them out, keeping in-memory
 * tokens, stored settings, access state and local progress in step. Login and registration build a
 * request body from trimmed input, call the API and pass the response to startSession, which
 * stores tokens, applies the remote profile and then syncs. Any exception before the sync steps,
 * including a failed API call, becomes a failed Result. Sync and access-refresh failures are
 * ignored. Guest mode and logout both drop tokens and unlocked levels, but only logout also clears
 * progress, login identity and study stats.
 */
package com.talvalia.learn.data.repository

import android.content.Context
import com.talvalia.learn.data.local.datastore.SettingsDataStore
import com.talvalia.learn.data.local.db.ProgressDao
import com.talvalia.learn.data.remote.TokenHolder
import com.talvalia.learn.data.remote.api.AuthApi
import com.talvalia.learn.data.remote.api.AuthResponse
import com.talvalia.learn.data.remote.api.LoginBody
import com.talvalia.learn.data.remote.api.RegisterBody
import com.talvalia.learn.data.remote.api.RemoteUser
import com.talvalia.learn.ui.reminder.BirthdayScheduler
import com.talvalia.learn.util.AvatarPhotoStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val api: AuthApi,
    private val store: SettingsDataStore,
    private val tokens: TokenHolder,
    private val sync: UserDataSync,
    private val progressDao: ProgressDao,
    private val access: AccessRepository
) : AuthRepository {

    private suspend fun applyRemoteUser(user: RemoteUser) {
        val name = user.displayName?.trim().orEmpty()
        var avatarBase64 = user.avatarBase64?.trim().orEmpty()
        // The avatar payload is missing or too short to be an image: load it from the profile endpoint.
        if (avatarBase64.length <= 32 && user.hasAvatar) {
            // A failing profile request yields an empty string, so the code falls through to the
            // non-photo steps.
            avatarBase64 = runCatching { api.me().avatarBase64?.trim().orEmpty() }.getOrDefault("")
        }
        // A decoded photo path saves name, photo kind and birth date in one call, schedules the
        // birthday reminder and returns early, so the separate name and birth-date steps below run
        // only when no photo was stored.
        if (avatarBase64.length > 32) {
            // A null path means the photo was not saved, and the flow continues as if there were
            // no photo.
            val path = AvatarPhotoStore.saveFromBase64(context, avatarBase64)
            if (path != null) {
                val n = name.ifBlank { "یادگیرنده" }
                store.saveProfile(n, "photo", path, user.birthDate)
                user.birthDate?.takeIf { it.isNotBlank() }?.let { BirthdayScheduler.schedule(context, it, name.ifBlank { "دوست" }) }
                return
            }
        }
        // The local photo is cleared only when the server reports no avatar, so an unusable
        // payload with hasAvatar true keeps the existing photo.
        if (!user.hasAvatar) {
            AvatarPhotoStore.clear(context)
            store.setAvatarPhotoPath(null)
        }
        if (name.isNotEmpty()) store.setDisplayName(name)
        val bd = user.birthDate
        if (!bd.isNullOrBlank()) {
            store.setBirthDate(bd)
            BirthdayScheduler.schedule(context, bd, name.ifBlank { "دوست" })
        }
    }

    private suspend fun startSession(r: AuthResponse): String {
        // Tokens are set in memory and storage before the profile is applied and the sync and
        // access steps run.
        tokens.accessToken = r.accessToken
        tokens.refreshToken = r.refreshToken
        store.setTokens(r.accessToken, r.refreshToken)
        store.setGuest(false)
        store.markOnboarded()
        applyRemoteUser(r.user)
        // Each step has its own runCatching, so one failure neither skips the later steps nor
        // fails the login.
        runCatching { sync.pushLocalIfNeeded() }
        runCatching { sync.pullAll() }
        runCatching { access.refresh() }
        // A missing or blank display name returns the fixed fallback instead of an empty greeting.
        return r.user.displayName?.trim()?.ifBlank { null } ?: "دوست"
    }

    override suspend fun login(email: String?, phone: String?, password: String): Result<String> =
        runCatching {
            // The email is trimmed and lowercased, and a blank email or phone is sent as null,
            // while the password is sent unchanged.
            val body = LoginBody(
                email = email?.trim()?.lowercase()?.takeIf { it.isNotBlank() },
                phone = phone?.trim()?.takeIf { it.isNotBlank() },
                password = password
            )
            startSession(api.login(body))
        }

    override suspend fun register(
        email: String?,
        phone: String?,
        password: String,
        name: String?
    ): Result<String> = runCatching {
        val body = RegisterBody(
            email = email?.trim()?.lowercase()?.takeIf { it.isNotBlank() },
            phone = phone?.trim()?.takeIf { it.isNotBlank() },
            password = password,
            displayName = name?.trim()?.ifBlank { null }
        )
        startSession(api.register(body))
    }

    override suspend fun guest() {
        tokens.clear()
        store.setTokens(null, null)
        store.setGuest(true)
        store.markOnboarded()
        store.saveUnlockedLevels(emptySet())
        access.clear()
    }

    override suspend fun logout() {
        tokens.clear()
        store.setTokens(null, null)
        store.setGuest(false)
        store.clearLoginIdentity()
        store.saveUnlockedLevels(emptySet())
        access.clear()
        // Unlike guest mode, logout also removes local progress rows and study stats.
        progressDao.clear()
        store.clearStudyStats()
    }
}
