/*
 * Serializable sign-in result holding access and refresh tokens plus the remote user.
 */
package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class AuthResponse(
    val accessToken: String,
    val refreshToken: String,
    val user: RemoteUser,
)
