/*
 * Serializable registration fields: password is required, while email, phone and displayName
 * default to null.
 */
package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class RegisterBody(
    val email: String? = null,
    val phone: String? = null,
    val password: String,
    val displayName: String? = null,
)
