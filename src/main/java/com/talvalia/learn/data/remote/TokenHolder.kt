package com.talvalia.learn.data.remote

import javax.inject.Inject
import javax.inject.Singleton

/** The session's tokens in memory, shared by the interceptor and the repositories. */
@Singleton
class TokenHolder @Inject constructor() {
    @Volatile var accessToken: String? = null
    @Volatile var refreshToken: String? = null

    fun clear() {
        accessToken = null
        refreshToken = null
    }
}
