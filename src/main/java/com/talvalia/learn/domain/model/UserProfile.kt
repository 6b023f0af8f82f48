/*
 * Holds profile settings; by default setup is not done, the name is empty and the avatar is fox.
 */
package com.talvalia.learn.domain.model

data class UserProfile(
    val displayName: String = "",
    val avatarId: String = "fox",
    val avatarPhotoPath: String = "",
    val birthDate: String = "",
    val setupDone: Boolean = false,
)
