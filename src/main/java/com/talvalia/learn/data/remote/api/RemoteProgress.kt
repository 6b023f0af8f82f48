package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

/** Lesson progress record in the API's JSON shape. */
@Serializable
data class RemoteProgress(
    val lessonId: String,
    val sectionId: String = "",
    val levelId: String,
    val completed: Boolean,
    val stars: Int,
    val bestScore: Int,
    val xpEarned: Int,
    val percent: Int = 0,
    val correctCount: Int = 0,
    val totalItems: Int = 0
)
