package com.talvalia.learn.data.remote.api

import retrofit2.http.GET
import retrofit2.http.Path

/** Endpoints del examen de nivel. */
interface LevelExamApi {
    /**
     * Returns the parsed body directly, so a non-2xx reply throws instead of returning.
     */
    @GET("api/level-exams/{levelId}")
    suspend fun exam(@Path("levelId") levelId: String): LevelExamDto
}
