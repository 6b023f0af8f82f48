/*
 * Works out the app's starting navigation state and keeps onboarding and setup status in step with
 * stored data. bootstrap reads the profile and settings once each, loads any stored tokens into
 * the shared token holder, loads cached access and then refreshes it, and schedules a birthday
 * reminder. Its BootstrapState result tells navigation whether to show onboarding, setup or a
 * signed-in screen. markOnboarded and refreshSetupDone update that status later.
 */
package com.talvalia.learn

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvalia.learn.data.local.datastore.SettingsDataStore
import com.talvalia.learn.data.remote.TokenHolder
import com.talvalia.learn.data.repository.AccessRepository
import com.talvalia.learn.data.repository.ProfileRepository
import com.talvalia.learn.ui.reminder.BirthdayScheduler
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class AppNavViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val profileRepo: ProfileRepository,
    private val settings: SettingsDataStore,
    private val access: AccessRepository,
    private val tokens: TokenHolder
) : ViewModel() {

    suspend fun bootstrap(): BootstrapState {
        val profile = profileRepo.profile.first()
        val onboardedFlag = settings.isOnboarded.first()
        val onboardedCompat = onboardedFlag || profile.setupDone
        // A finished setup without the onboarded flag counts as onboarded; store the flag once.
        if (onboardedCompat && !onboardedFlag) settings.markOnboarded()
        val access = settings.accessToken.first()
        val refresh = settings.refreshToken.first()
        // Either token alone is enough: a blank access token with a stored refresh token still
        // counts as a session.
        val hasStoredSession = !access.isNullOrBlank() || !refresh.isNullOrBlank()
        if (hasStoredSession) {
            tokens.accessToken = access
            tokens.refreshToken = refresh
            // Stored tokens clear guest mode, so the guest flag read below is false whenever
            // tokens were found.
            settings.setGuest(false)
            this.access.loadCached()
            // A failed refresh is ignored so that bootstrap still returns; the cached access
            // loaded just before is what remains.
            runCatching { this.access.refresh() }
        }
        val birthDate = profile.birthDate.trim()
        if (birthDate.isNotBlank()) {
            BirthdayScheduler.schedule(appContext, birthDate, profile.displayName.ifBlank { "دوست" })
        }
        val guest = settings.isGuest.first()
        val hasSession = hasStoredSession || guest
        return BootstrapState(
            onboarded = onboardedCompat,
            setupDone = profile.setupDone,
            hasSession = hasSession
        )
    }

    /**
     * onDone runs inside the viewModelScope coroutine, only after the flag has been stored.
     */
    fun markOnboarded(onDone: () -> Unit) {
        viewModelScope.launch {
            settings.markOnboarded()
            onDone()
        }
    }

    suspend fun refreshSetupDone(): Boolean {
        val profile = profileRepo.profile.first()
        // An avatar photo file that exists on disk counts as finished setup even if setupDone is
        // false. In that case the profile is saved with a fallback name, and a blank birth date is
        // saved as null.
        if (profile.avatarPhotoPath.isNotBlank() && File(profile.avatarPhotoPath).exists()) {
            if (!profile.setupDone) {
                settings.saveProfile(
                    name = profile.displayName.ifBlank { "یادگیرنده" },
                    avatar = "photo",
                    photoPath = profile.avatarPhotoPath,
                    birth = profile.birthDate.ifBlank { null }
                )
            }
            return true
        }
        return profile.setupDone
    }
}
