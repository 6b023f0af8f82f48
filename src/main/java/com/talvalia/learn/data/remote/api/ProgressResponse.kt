/*
 * Serializable wrapper whose single progress field holds a list of RemoteProgress records.
 */
package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class ProgressResponse(
    val progress: List<RemoteProgress>
)
