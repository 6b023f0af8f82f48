package com.talvalia.learn.data.remote.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming

/**
 * Endpoints de contenido empaquetado de nivel.
 */
interface ContentApi {

    /** Metadata del paquete publicado para el nivel. */
    @GET("api/content/{levelId}/meta")
    suspend fun meta(@Path("levelId") levelId: String): ContentMeta

    /** Stream crudo del paquete del nivel. */
    @Streaming
    @GET("api/content/{levelId}/download")
    suspend fun download(@Path("levelId") levelId: String): Response<ResponseBody>
}
