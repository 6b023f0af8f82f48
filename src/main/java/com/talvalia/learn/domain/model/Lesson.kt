package com.talvalia.learn.domain.model

import kotlinx.serialization.Serializable

/**
 * A single learn lesson.
 */
@Serializable
data class Lesson(
    val lessonId: String,
    val order: Int,
    val title: String,
    val emoji: String = "📘",
    val estimatedMinutes: Int = 10,
    val xpReward: Int = 40,
    val isFree: Boolean = true,
    val teaser: String = "",
    val sections: List<LessonSection> = emptyList(),
)
