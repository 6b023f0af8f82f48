package com.talvalia.learn.data.remote

import com.talvalia.learn.data.local.datastore.SettingsDataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/** Attaches the bearer token to outgoing requests. */
@Singleton
class AuthInterceptor @Inject constructor(
    private val settings: SettingsDataStore,
    private val tokens: TokenHolder,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var token = tokens.accessToken
        // When the in-memory holder is empty, fall back to the persisted access token
        // and cache it in the holder.
        if (token.isNullOrBlank()) {
            // Blocks the calling thread until the stored token is read. A blank stored value still
            // leaves the holder blank, so the store is read again on the next request.
            token = runBlocking { settings.accessToken.first() }
            tokens.accessToken = token
        }
        // Without a token the request proceeds unchanged and unauthenticated; with one, any
        // existing Authorization header is replaced.
        val request = if (!token.isNullOrBlank()) {
            chain.request().newBuilder()
                .header("Authorization", "Bearer $token")
                .build()
        } else {
            chain.request()
        }
        return chain.proceed(request)
    }
}
