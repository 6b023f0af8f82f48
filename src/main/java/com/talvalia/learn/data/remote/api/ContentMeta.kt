/*
 * Serializable package metadata for a level; only levelId is required, and the other fields take
 * defaults when absent.
 */
package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class ContentMeta(
    val levelId: String,
    val packageVersion: Int = 1,
    val lessonCount: Int = 0,
    val sizeBytes: Long = 0,
    val updatedAt: String? = null,
)
