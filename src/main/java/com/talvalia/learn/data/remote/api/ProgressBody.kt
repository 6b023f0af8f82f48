/*
 * Serializable payload describing the result of one attempt at a lesson level, with required
 * scores and optional details.
 */
package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

/**
 * Nullable fields default to null, so callers may omit them when constructing it.
 */
@Serializable
data class ProgressBody(
    val lessonId: String,
    val sectionId: String? = null,
    val levelId: String,
    val stars: Int,
    val score: Int,
    val xpEarned: Int,
    val percent: Int? = null,
    val correctCount: Int? = null,
    val totalItems: Int? = null,
    val completed: Boolean? = null,
)
