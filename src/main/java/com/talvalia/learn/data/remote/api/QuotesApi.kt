package com.talvalia.learn.data.remote.api

import retrofit2.http.GET

/**
 * GET /api/quotes — список цитат.
 */
interface QuotesApi {

    /**
     * A non-2xx reply throws; an empty JSON array gives an empty list.
     */
    @GET("api/quotes")
    suspend fun list(): List<RemoteQuote>
}
