package com.talvalia.learn.data.repository

import com.talvalia.learn.data.local.datastore.SettingsDataStore
import com.talvalia.learn.data.remote.api.QuotesApi
import com.talvalia.learn.domain.model.MotivationalQuote
import com.talvalia.learn.domain.model.MotivationalQuotes
import kotlinx.coroutines.flow.first
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Fetches the quote list from [QuotesApi] and caches it in the settings store.
 * Falls back to the cache, then the bundled quotes.
 */
@Singleton
class QuotesRepository @Inject constructor(
    private val api: QuotesApi,
    private val settings: SettingsDataStore,
    private val json: Json,
) {
    /** Suspending lookup of today's quote. Always returns a non-empty result (bundled fallback). */
    suspend fun pickToday(): MotivationalQuote {
        val list = load()
        // An empty list would make the modulo below divide by zero, so the bundled pick is used
        // instead.
        if (list.isEmpty()) return MotivationalQuotes.pick()
        // The local calendar day, so the quote stays the same all day.
        val now = System.currentTimeMillis()
        val day = (now + TimeZone.getDefault().getOffset(now)) / TimeUnit.DAYS.toMillis(1)
        // Wraps into range; e.g. a value of 10 with three quotes gives index 1.
        val idx = (day % list.size).toInt().let { if (it < 0) it + list.size else it }
        return list[idx]
    }

    /** Network-refresh the cache. Safe to call repeatedly; ignores empty results. */
    suspend fun refresh() {
        runCatching {
            val remote = api.list()
            // An empty response leaves the earlier cache in place.
            if (remote.isNotEmpty()) {
                val cached = remote.map { CachedQuote(de = it.de, fa = it.fa) }
                settings.saveQuotesCache(json.encodeToString(ListSerializer(CachedQuote.serializer()), cached))
            }
        }
    }

    /**
     * Every call tries a network refresh first.
     */
    private suspend fun load(): List<MotivationalQuote> {
        // 1) try a fresh fetch
        runCatching { refresh() }
        // 2) read whatever is in cache (may have just been refreshed, or hold an earlier fetch)
        val raw = settings.quotesCacheFlow.first()
        if (raw.isNotBlank()) {
            // A successful decode returns from load right here; a decode failure falls through to
            // the bundled list.
            runCatching {
                val cached = json.decodeFromString(ListSerializer(CachedQuote.serializer()), raw)
                return cached.map { MotivationalQuote(de = it.de, fa = it.fa) }
            }
        }
        // 3) bundled
        return MotivationalQuotes.all
    }
}
