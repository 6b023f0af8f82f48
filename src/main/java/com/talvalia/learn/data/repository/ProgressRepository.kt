/*
 * Declares progress storage: streams of all progress or one lesson's progress, saving a
 * section-level attempt that returns a Progress, and clearing everything.
 */
package com.talvalia.learn.data.repository

import com.talvalia.learn.domain.model.Progress
import kotlinx.coroutines.flow.Flow

interface ProgressRepository {
    val progress: Flow<List<Progress>>
    fun lessonProgress(lessonId: String): Flow<List<Progress>>

    suspend fun saveBestAttempt(
        lessonId: String,
        sectionId: String,
        levelId: String,
        correctCount: Int,
        totalItems: Int,
        xpReward: Int
    ): Progress

    suspend fun clear()
}
