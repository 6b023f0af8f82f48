/*
 * Holds a refresh token as the single field of a kotlinx-serializable body.
 */
package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

@Serializable data class RefreshBody(val refreshToken: String)
