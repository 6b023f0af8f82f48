/*
 * Quote record in the API's JSON shape; a missing id decodes as null, while de and fa are
 * required.
 */
package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class RemoteQuote(val id: String? = null, val de: String, val fa: String)
