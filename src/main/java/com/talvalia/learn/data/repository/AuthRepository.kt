/*
 * Declares suspending sign-in, sign-up, guest and logout operations; login and register report
 * their outcome as Result<String>.
 */
package com.talvalia.learn.data.repository

interface AuthRepository {
    suspend fun login(email: String?, phone: String?, password: String): Result<String>
    suspend fun register(email: String?, phone: String?, password: String, name: String?): Result<String>
    suspend fun guest()
    suspend fun logout()
}
