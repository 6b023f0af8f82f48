/*
 * Retrofit endpoints that fetch all progress and post one lesson's progress, both as suspend
 * calls.
 */
package com.talvalia.learn.data.remote.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ProgressApi {
    @GET("api/progress")
    suspend fun all(): ProgressResponse

    @POST("api/progress/lesson")
    suspend fun save(@Body body: ProgressBody): SaveProgressResponse
}
