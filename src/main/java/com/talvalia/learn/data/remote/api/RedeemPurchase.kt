/*
 * Purchase returned by redeem; every field defaults to null, so JSON without that key still
 * decodes.
 */
package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class RedeemPurchase(
    val id: String? = null,
    val levelId: String? = null,
    val status: String? = null,
    val code: String? = null,
)
