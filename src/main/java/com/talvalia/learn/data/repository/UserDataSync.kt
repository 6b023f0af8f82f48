package com.talvalia.learn.data.repository

import com.talvalia.learn.data.local.datastore.SettingsDataStore
import com.talvalia.learn.data.local.db.ProgressDao
import com.talvalia.learn.data.local.db.SectionProgressEntity
import com.talvalia.learn.data.remote.TokenHolder
import com.talvalia.learn.data.remote.api.ProgressApi
import com.talvalia.learn.data.remote.api.ProgressBody
import com.talvalia.learn.data.remote.api.StatsApi
import kotlinx.coroutines.flow.first
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Syncs progress and streak with the account. Everything is a no-op while the user is not
 * signed in.
 */
@Singleton
class UserDataSync @Inject constructor(
    private val progressApi: ProgressApi,
    private val statsApi: StatsApi,
    private val dao: ProgressDao,
    private val settings: SettingsDataStore,
    private val tokens: TokenHolder
) {
    // A token in memory is enough; otherwise a stored token and not being a guest count.
    private suspend fun isLoggedIn(): Boolean =
        !tokens.accessToken.isNullOrBlank() ||
            ((!settings.accessToken.first().isNullOrBlank()) &&
                !settings.isGuest.first())

    /** Sends a section to the server and reports a heartbeat.
     *  Errors are swallowed; the local copy stays. */
    suspend fun pushSection(entity: SectionProgressEntity) {
        if (!isLoggedIn()) return
        runCatching {
            progressApi.save(
                ProgressBody(
                    lessonId = entity.lessonId,
                    sectionId = entity.sectionId,
                    levelId = entity.levelId,
                    completed = entity.completed,
                    score = entity.percent,
                    stars = entity.stars,
                    xpEarned = entity.xpEarned,
                    correctCount = entity.correctCount,
                    totalItems = entity.totalItems
                )
            )
            // The heartbeat is sent only after save succeeds. Any failure is swallowed.
            statsApi.heartbeat()
        }
    }

    /** Writes the server state into Room and DataStore. */
    suspend fun pullAll() {
        if (!isLoggedIn()) return
        val remote = progressApi.all().progress
        val stats = statsApi.get().stats

        // Both remote calls above must succeed before local rows are cleared. If either throws,
        // the exception leaves this function and Room keeps its old data.
        dao.clear()
        // A blank sectionId is stored as "_lesson". Percent takes the higher of percent and
        // bestScore, clamped to 0..100: 70 and 85 give 85, and 120 gives 100.
        remote.forEach { p ->
            dao.upsert(
                SectionProgressEntity(
                    lessonId = p.lessonId,
                    sectionId = p.sectionId.ifBlank { "_lesson" },
                    levelId = p.levelId,
                    completed = p.completed,
                    correctCount = p.correctCount,
                    totalItems = p.totalItems,
                    percent = p.percent.coerceAtLeast(p.bestScore).coerceIn(0, 100),
                    stars = p.stars,
                    xpEarned = p.xpEarned
                )
            )
        }
        // The server's stats do not say whether today is studied, so this device's record decides;
        // otherwise yesterday is stored and today's first section extends the pulled streak.
        settings.applyRemoteStreak(
            streakDays = stats.streakDays,
            studiedToday = settings.streak.first().studiedToday
        )
    }

    /** If the server is empty (or unreachable), local progress is pushed up instead of being
     *  lost. */
    suspend fun pushLocalIfNeeded() {
        if (!isLoggedIn()) return
        // A failed fetch counts as an empty server, so local progress is pushed anyway.
        val remote = runCatching { progressApi.all().progress }.getOrDefault(emptyList())
        if (remote.isNotEmpty()) return
        // Each section swallows its own failure, so one error never stops the rest.
        dao.observeAll().first().forEach { pushSection(it) }
    }
}
