/*
 * Wrapper for the redeem reply; purchase stays null when the JSON omits it.
 */
package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class RedeemResponse(
    val purchase: RedeemPurchase? = null,
)
