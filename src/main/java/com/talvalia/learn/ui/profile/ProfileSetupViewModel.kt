/*
 * Exposes the repository's stored profile as a state flow and writes profile changes back through
 * the repository on the view model's scope. save stores a given name and photo, while
 * finishIfHasPhoto re-saves the already stored profile when its photo file exists. Both report
 * results through callbacks.
 */
package com.talvalia.learn.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvalia.learn.data.repository.ProfileRepository
import com.talvalia.learn.domain.model.UserProfile
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileSetupViewModel @Inject constructor(
    private val profileRepo: ProfileRepository
) : ViewModel() {

    /**
     * Holds null until the repository emits; collection stops five seconds after the last
     * subscriber leaves.
     */
    val profile: StateFlow<UserProfile?> =
        profileRepo.profile
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    fun save(name: String, photoPath: String, onDone: () -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch {
            // Any exception goes to onError with its message, or a fixed fallback text when the
            // message is null.
            runCatching {
                profileRepo.save(
                    name = name,
                    avatarId = "photo",
                    photoPath = photoPath,
                    birthDate = null
                )
            }.onSuccess { onDone() }
                .onFailure { onError(it.message ?: "ذخیره پروفایل نشد") }
        }
    }

    /** اگر قبلاً عکس داده شده و setup تمام نشده، پروفایل را با عکس ذخیره کرده و setup را تمام می‌کند. */
    fun finishIfHasPhoto(onDone: () -> Unit) {
        viewModelScope.launch {
            val p = profileRepo.profile.first()
            // Saves only for a non-blank path to an existing file while setupDone is false.
            if (p.avatarPhotoPath.isNotBlank() && File(p.avatarPhotoPath).exists() && !p.setupDone) {
                // A blank name falls back to a default label.
                val name = p.displayName.trim().ifBlank { "یادگیرنده" }
                // A blank birth date is passed as null.
                val birth = p.birthDate.takeIf { it.isNotBlank() }
                // A failure here is silently dropped.
                runCatching {
                    profileRepo.save(
                        name = name,
                        avatarId = "photo",
                        photoPath = p.avatarPhotoPath,
                        birthDate = birth
                    )
                }
            }
            // Runs in every case, whether the save succeeded, failed or was skipped.
            onDone()
        }
    }
}
