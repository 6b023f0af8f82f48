/*
 * Keeps per-section lesson progress in a local database, exposes it as flows of domain Progress
 * models, and merges each new attempt with the stored row before writing. saveBestAttempt reads
 * the existing row, derives the best count, total, percent, completion, XP and stars, upserts the
 * result, records study activity on completion, and then pushes the row to the account sync.
 */
package com.talvalia.learn.data.repository

import com.talvalia.learn.data.local.datastore.SettingsDataStore
import com.talvalia.learn.data.local.db.ProgressDao
import com.talvalia.learn.data.local.db.SectionProgressEntity
import com.talvalia.learn.domain.model.Progress
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class ProgressRepositoryImpl @Inject constructor(
    private val dao: ProgressDao,
    private val settings: SettingsDataStore,
    private val sync: UserDataSync,
) : ProgressRepository {

    override val progress: Flow<List<Progress>> =
        dao.observeAll().map { list -> list.map { it.toModel() } }

    override fun lessonProgress(lessonId: String): Flow<List<Progress>> =
        dao.observeLesson(lessonId).map { list -> list.map { it.toModel() } }

    override suspend fun saveBestAttempt(
        lessonId: String,
        sectionId: String,
        levelId: String,
        correctCount: Int,
        totalItems: Int,
        xpReward: Int,
    ): Progress {
        val existing = dao.get(lessonId, sectionId)
        // Best result = highest number of correct answers earned in one attempt.
        val best = maxOf(existing?.correctCount ?: 0, correctCount)
        // Keeps the larger item count, so a shorter attempt cannot raise the percentage; best and
        // total may come from different attempts.
        val total = maxOf(totalItems, existing?.totalItems ?: 0)
        // Integer division, so 7 of 10 gives 70 and 2 of 3 gives 66.
        val percent = if (total <= 0) 0 else ((best * 100) / total).coerceIn(0, 100)
        // Completion needs the best count to reach the total; an xpReward of 50 then yields 50 / 4
        // = 12 XP.
        val completed = total > 0 && best >= total

        // A completed section earns a quarter of the reward; the stored value
        // is kept as the ceiling so repeats cannot farm more.
        val xp = if (completed) maxOf(existing?.xpEarned ?: 0, xpReward / 4) else (existing?.xpEarned ?: 0)
        // With 70 percent the entity gets 2 stars.
        val stars = when {
            percent >= 100 -> 3
            percent >= 70 -> 2
            percent >= 40 -> 1
            else -> 0
        }

        val entity = SectionProgressEntity(
            lessonId = lessonId,
            sectionId = sectionId,
            levelId = levelId,
            completed = completed,
            correctCount = best,
            totalItems = total,
            percent = percent,
            stars = stars,
            xpEarned = xp,
        )
        dao.upsert(entity)
        if (completed) {
            settings.recordStudyActivity()
        }
        // Mirror to the account; failures are ignored since the local write
        // already succeeded.
        runCatching { sync.pushSection(entity) }
        // Returns the merged result rather than the raw attempt.
        return entity.toModel()
    }

    override suspend fun clear() = dao.clear()

    private fun SectionProgressEntity.toModel() = Progress(
        lessonId = lessonId,
        sectionId = sectionId,
        levelId = levelId,
        completed = completed,
        correctCount = correctCount,
        totalItems = totalItems,
        percent = percent,
        stars = stars,
        xpEarned = xpEarned,
    )
}
