/*
 * Declares Retrofit suspend calls, so each must run inside a coroutine; test and submit address
 * the same level through the levelId path segment.
 */
package com.talvalia.learn.data.remote.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** Placement test endpoints: level list, per-level test and answer submission. */
interface PlacementApi {
    @GET("api/placement/levels")
    suspend fun levels(): PlacementLevelsResponse

    @GET("api/placement/{levelId}")
    suspend fun test(@Path("levelId") levelId: String): PlacementTestDto

    /**
     * Sends the answers for the level named in the path and returns the outcome as
     * PlacementResultDto.
     */
    @POST("api/placement/{levelId}/submit")
    suspend fun submit(
        @Path("levelId") levelId: String,
        @Body body: PlacementSubmitBody,
    ): PlacementResultDto
}
