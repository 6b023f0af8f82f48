/*
 * Response body holding one RemoteProgress under the serialized key progress.
 */
package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

/**
 * The progress field has no default, so decoding fails if it is absent.
 */
@Serializable
data class SaveProgressResponse(val progress: RemoteProgress)
