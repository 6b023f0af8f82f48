package com.talvalia.learn.data.local.db

import androidx.room.Entity

/** Local cache of the user's result per section. */
@Entity(tableName = "section_progress", primaryKeys = ["lessonId", "sectionId"])
data class SectionProgressEntity(
    val lessonId: String,
    val sectionId: String,
    val levelId: String,
    val completed: Boolean = false,
    val correctCount: Int = 0,
    val totalItems: Int = 0,
    val percent: Int = 0,
    val stars: Int = 0,
    val xpEarned: Int = 0,
    val updatedAt: Long = System.currentTimeMillis(),
)
