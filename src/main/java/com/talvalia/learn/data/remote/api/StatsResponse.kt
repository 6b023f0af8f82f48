/*
 * Serializable envelope holding one RemoteStats value under the stats key.
 */
package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class StatsResponse(val stats: RemoteStats)
