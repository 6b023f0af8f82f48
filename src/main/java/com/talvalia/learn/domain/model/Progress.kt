/*
 * Records the outcome for one lesson, section and level combination.
 */
package com.talvalia.learn.domain.model

data class Progress(
    val lessonId: String,
    val sectionId: String,
    val levelId: String,
    val completed: Boolean,
    val correctCount: Int = 0,
    val totalItems: Int = 0,
    val percent: Int = 0,
    val stars: Int = 0,
    val xpEarned: Int = 0
)
