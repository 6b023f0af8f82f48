/*
 * Tracks which course levels the user may open, as an in-memory set published through a state
 * flow. Tokens are copied lazily from settings into the shared token holder before any login
 * check, and a rejected session is renewed once through the auth API. Server entitlements,
 * previously saved levels and downloaded paid levels are merged into one union that is saved back
 * to settings. The set stays empty until loadCached, refresh or grantLocal fills it.
 */
package com.talvalia.learn.data.repository

import com.talvalia.learn.data.local.content.PaidContentStore
import com.talvalia.learn.data.local.datastore.SettingsDataStore
import com.talvalia.learn.data.remote.TokenHolder
import com.talvalia.learn.data.remote.api.AuthApi
import com.talvalia.learn.data.remote.api.PurchaseApi
import com.talvalia.learn.data.remote.api.RefreshBody
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import retrofit2.HttpException

@Singleton
class AccessRepository @Inject constructor(
    private val api: PurchaseApi,
    private val authApi: AuthApi,
    private val settings: SettingsDataStore,
    private val tokens: TokenHolder,
    private val paidStore: PaidContentStore,
) {
    private val _unlocked = MutableStateFlow<Set<String>>(emptySet())
    val unlockedLevels: StateFlow<Set<String>> = _unlocked.asStateFlow()

    /**
     * Copies each token from settings only when the holder's copy is null or blank, so a token
     * already in memory is never overwritten; blank stored values are skipped.
     */
    suspend fun ensureTokenHydrated() {
        if (tokens.accessToken.isNullOrBlank()) {
            settings.accessToken.first()?.takeIf { it.isNotBlank() }?.let {
                tokens.accessToken = it
            }
        }
        if (tokens.refreshToken.isNullOrBlank()) {
            settings.refreshToken.first()?.takeIf { it.isNotBlank() }?.let {
                tokens.refreshToken = it
            }
        }
    }

    suspend fun isLoggedIn(): Boolean {
        ensureTokenHydrated()
        // Either token is enough, since a missing access token can still be minted from a refresh
        // token.
        return !tokens.accessToken.isNullOrBlank() || !tokens.refreshToken.isNullOrBlank()
    }

    /** Mints a new access token from the saved refresh token. */
    suspend fun tryRefreshSession(): Boolean {
        ensureTokenHydrated()
        val rt = tokens.refreshToken ?: settings.refreshToken.first()
        if (rt.isNullOrBlank()) return false
        return try {
            val r = authApi.refresh(RefreshBody(rt))
            tokens.accessToken = r.accessToken
            tokens.refreshToken = r.refreshToken
            // Saving the rotated pair lets the next cold start's hydration pick up the new tokens.
            settings.setTokens(r.accessToken, r.refreshToken)
            true
        } catch (_: Throwable) {
            false
        }
    }

    /**
     * Pull server entitlements and merge them with the levels already stored in settings and
     * the local download store. On failure the cached levels from settings are used.
     */
    suspend fun refresh() {
        ensureTokenHydrated()
        if (!isLoggedIn()) {
            // Only the in-memory set is cleared here; the saved levels in settings are left as
            // they are.
            _unlocked.value = emptySet()
            return
        }
        val result = runCatching { api.access() }
            .recoverCatching {
                val code = (it as? HttpException)?.code()
                // Only 401 and 403 trigger a session refresh and a single retry; any other error
                // or a failed retry falls through to the cached branch below.
                if (code == 401 || code == 403) {
                    if (tryRefreshSession()) {
                        api.access()
                    } else {
                        throw it
                    }
                } else {
                    throw it
                }
            }
        if (result.isSuccess) {
            val res = result.getOrThrow()
            val fromServer = res.levels
                .map { it.trim().lowercase(Locale.ROOT) }
                .filter { it.isNotBlank() }
                .toSet()
            val previous = settings.unlockedLevelsFlow.first()
            val fromDownloads = paidStore.downloadedLevelIds()
            // Server removals never drop a level already saved or downloaded: server {"b1"}, saved
            // {"a2"} and downloads {"b2"} give {"b1", "a2", "b2"}.
            val merged = fromServer + previous + fromDownloads
            _unlocked.value = merged
            settings.saveUnlockedLevels(merged)
        } else {
            // The fallback uses the saved levels alone, without merging downloads.
            _unlocked.value = settings.unlockedLevelsFlow.first()
        }
    }

    /** Sync in-memory entitlement flow from DataStore and downloaded levels. */
    suspend fun loadCached() {
        val cached = settings.unlockedLevelsFlow.first()
        val merged = cached + paidStore.downloadedLevelIds()
        _unlocked.value = merged
        // Writes only when downloads added a level not yet saved.
        if (merged != cached) {
            settings.saveUnlockedLevels(merged)
        }
    }

    /**
     * Adds a level to the in-memory unlocked set and persists it; blank ids and "a1" are ignored.
     */
    suspend fun grantLocal(levelId: String) {
        // Normalized the same way as server ids so hasLevel lookups match.
        val l = levelId.trim().lowercase(Locale.ROOT)
        if (l.isBlank() || l == "a1") return
        val s = _unlocked.value + l
        _unlocked.value = s
        settings.saveUnlockedLevels(s)
    }

    /**
     * Reads the current value without suspending, so it may run before any load has filled the
     * set.
     */
    fun hasLevel(levelId: String): Boolean = levelId.trim().lowercase(Locale.ROOT) in _unlocked.value

    fun clear() {
        // Saved levels remain in settings and come back on the next loadCached.
        _unlocked.value = emptySet()
    }
}
