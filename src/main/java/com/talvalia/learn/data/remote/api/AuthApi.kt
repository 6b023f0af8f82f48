/*
 * Retrofit suspend endpoints for auth, relative to the base URL: the three POST calls send a body
 * and return AuthResponse, while the GET and PATCH return RemoteUser.
 */
package com.talvalia.learn.data.remote.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST

interface AuthApi {
    @POST("api/auth/register") suspend fun register(@Body body: RegisterBody): AuthResponse
    @POST("api/auth/login") suspend fun login(@Body body: LoginBody): AuthResponse
    @POST("api/auth/refresh") suspend fun refresh(@Body body: RefreshBody): AuthResponse
    @GET("api/auth/me") suspend fun me(): RemoteUser
    @PATCH("api/auth/profile") suspend fun updateProfile(@Body body: UpdateProfileBody): RemoteUser
}
