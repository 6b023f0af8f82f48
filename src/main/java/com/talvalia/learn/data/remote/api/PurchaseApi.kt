/*
 * Declares suspending Retrofit calls under api/purchases: one reads access, the other redeems a
 * code.
 */
package com.talvalia.learn.data.remote.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * API доступа / погашения кода.
 */
interface PurchaseApi {

    @GET("api/purchases/access")
    suspend fun access(): AccessResponse

    /**
     * RedeemBody is sent as the POST body.
     */
    @POST("api/purchases/redeem")
    suspend fun redeem(@Body body: RedeemBody): RedeemResponse
}
