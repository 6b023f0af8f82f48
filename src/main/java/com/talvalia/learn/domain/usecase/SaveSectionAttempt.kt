/*
 * Forwards a section attempt to the repository's best-attempt save, taking the lesson id and XP
 * reward from the lesson and returning the repository's resulting Progress.
 */
package com.talvalia.learn.domain.usecase

import com.talvalia.learn.data.repository.ProgressRepository
import com.talvalia.learn.domain.model.Lesson
import com.talvalia.learn.domain.model.Progress
import javax.inject.Inject

class SaveSectionAttempt @Inject constructor(private val repo: ProgressRepository) {
    suspend operator fun invoke(lesson: Lesson, sectionId: String, levelId: String, correctCount: Int, totalItems: Int): Progress =
        repo.saveBestAttempt(lesson.lessonId, sectionId, levelId, correctCount, totalItems, lesson.xpReward)
}
