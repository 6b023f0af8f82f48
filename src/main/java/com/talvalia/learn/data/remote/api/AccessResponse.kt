/*
 * Serializable response body carrying a list of level strings.
 */
package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

@Serializable data class AccessResponse(val levels: List<String>)
