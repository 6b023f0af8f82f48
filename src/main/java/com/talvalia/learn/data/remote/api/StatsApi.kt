package com.talvalia.learn.data.remote.api

import retrofit2.http.GET
import retrofit2.http.POST

/**
 * GET  /api/stats            — текущая статистика.
 * POST /api/stats/heartbeat  — heartbeat, возвращает статистику.
 */
interface StatsApi {
    /**
     * No leading slash, so Retrofit resolves the path against the base URL's path.
     */
    @GET("api/stats")
    suspend fun get(): StatsResponse

    @POST("api/stats/heartbeat")
    suspend fun heartbeat(): StatsResponse
}
