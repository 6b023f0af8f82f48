/*
 * Serializable login payload; email and phone are optional, while password is required.
 */
package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class LoginBody(
    val email: String? = null,
    val phone: String? = null,
    val password: String,
)
