package com.talvalia.learn.domain.model

/** Aggregate lesson progress, plus the progress within the current level. */
data class LessonProgressSummary(
    val completedLessons: Int = 0,
    val totalLessons: Int = 0,
    val completedSections: Int = 0,
    val percent: Int = 0,
    val currentLevelTitle: String = "",
    val currentLevelPercent: Int = 0,
)
