/*
 * Turns the repository's profile flow into a StateFlow for the avatar button. It holds null until
 * the first profile arrives.
 */
package com.talvalia.learn.ui.components

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvalia.learn.data.repository.ProfileRepository
import com.talvalia.learn.domain.model.UserProfile
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class ProfileAvatarButtonViewModel @Inject constructor(
    profileRepo: ProfileRepository,
) : ViewModel() {
    /**
     * WhileSubscribed(5000) keeps the upstream collection running for five seconds after the last
     * collector stops. Short gaps, such as a configuration change, therefore do not restart it.
     */
    val profile: StateFlow<UserProfile?> =
        profileRepo.profile.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
}
