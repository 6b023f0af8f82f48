/*
 * Serializable request body with three optional profile fields, each defaulting to null.
 */
package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class UpdateProfileBody(
    val displayName: String? = null,
    val avatarBase64: String? = null,
    val birthDate: String? = null
)
