/*
 * Request body for redeem, holding only the code to send.
 */
package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class RedeemBody(val code: String)
