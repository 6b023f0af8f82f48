/*
 * Declares the user profile contract: an observable profile stream, plus suspend calls to save
 * details or change the photo.
 */
package com.talvalia.learn.data.repository

import com.talvalia.learn.domain.model.UserProfile
import kotlinx.coroutines.flow.Flow

interface ProfileRepository {
    val profile: Flow<UserProfile>
    suspend fun save(name: String, avatarId: String, photoPath: String? = null, birthDate: String? = null)
    suspend fun setPhoto(path: String?)
}
