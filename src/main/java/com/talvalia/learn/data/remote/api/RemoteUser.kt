package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

/** DTO пользователя. */
@Serializable
data class RemoteUser(
    val id: String,
    val email: String? = null,
    val phone: String? = null,
    val displayName: String? = null,
    val avatarBase64: String? = null,
    val hasAvatar: Boolean = false,
    val birthDate: String? = null,
    val role: String? = null,
)
