/*
 * Backs the level map screen. It shows content revision, progress and unlocked levels as state
 * flows, and it runs paid-level downloads and external exam launches. At creation it restores
 * cached access, refreshes it and hydrates the token, and leaves guest mode if signed in. loadExam
 * stores one exam, which launchLevelExam later reads, so that fetch must have finished first or
 * the launch reports NOT_READY. Exam attempts are spaced per level using attempt timestamps kept
 * in settings.
 */
package com.talvalia.learn.ui.levelmap

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvalia.learn.data.local.datastore.SettingsDataStore
import com.talvalia.learn.data.remote.api.LevelExamApi
import com.talvalia.learn.data.remote.api.LevelExamDto
import com.talvalia.learn.data.repository.AccessRepository
import com.talvalia.learn.data.repository.ContentRepository
import com.talvalia.learn.data.repository.ProgressRepository
import com.talvalia.learn.domain.model.Level
import com.talvalia.learn.domain.model.Progress
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Outcomes of launchLevelExam: one for each early return and one for the launch.
 */
enum class LaunchExamResult { NEED_LOGIN, NOT_READY, WEEKLY_FULL, OPENED_EXTERNAL }

@HiltViewModel
class LevelMapViewModel @Inject constructor(
    private val content: ContentRepository,
    progressRepo: ProgressRepository,
    private val access: AccessRepository,
    private val levelExamApi: LevelExamApi,
    private val settings: SettingsDataStore,
) : ViewModel() {
    /**
     * WhileSubscribed(5000) keeps collecting for five seconds after the last subscriber leaves, so
     * a short gap such as a configuration change does not restart the upstream. Each flow shows
     * its initial value until the first emission.
     */
    val revision: StateFlow<Int> = content.revision.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)
    val progress: StateFlow<List<Progress>> = progressRepo.progress.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    val unlockedLevels: StateFlow<Set<String>> = access.unlockedLevels.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptySet())

    /**
     * Holds the exam from the latest loadExam. It is null before any load and after a failed
     * fetch.
     */
    private val _exam = MutableStateFlow<LevelExamDto?>(null)
    val exam: StateFlow<LevelExamDto?> = _exam.asStateFlow()

    init {
        // Restore and refresh access state; leave guest mode once logged in.
        viewModelScope.launch {
            access.loadCached()
            access.refresh()
            access.ensureTokenHydrated()
            if (access.isLoggedIn()) settings.setGuest(false)
        }
    }

    fun loadExam(levelId: String) {
        viewModelScope.launch {
            // Any exception becomes null, so a failed fetch also clears an exam loaded earlier.
            _exam.value = runCatching { levelExamApi.exam(levelId) }.getOrNull()
        }
    }

    fun levels(): List<Level> = content.levels()

    /**
     * Access comes either from the account or from a paid package held by content.
     */
    fun hasLevelAccess(levelId: String): Boolean =
        access.hasLevel(levelId) || content.hasPaidPackage(levelId)

    fun needsDownload(levelId: String): Boolean = content.needsPaidDownload(levelId)

    fun download(
        levelId: String,
        onProgress: (Float) -> Unit,
        onDone: () -> Unit,
        onError: (String) -> Unit,
    ) {
        viewModelScope.launch {
            // onDone and onError run in viewModelScope. onError gets the exception message, or a
            // fixed fallback text when that message is null or blank.
            runCatching { content.downloadPaidLevel(levelId, onProgress) }
                .onSuccess { onDone() }
                .onFailure { onError(it.message?.takeIf { msg -> msg.isNotBlank() } ?: "دانلود انجام نشد") }
        }
    }

    suspend fun canStartExamThisWeek(levelId: String, weeklyLimit: Int): Boolean {
        // A zero or negative limit means no limit.
        if (weeklyLimit <= 0) return true
        val last = settings.lastLevelExamAttemptMs(levelId)
        // A missing record (zero or less) allows the first attempt.
        if (last <= 0L) return true
        // Minimum spacing between attempts: the week shared by the limit.
        val intervalMs = TimeUnit.DAYS.toMillis(7L) / weeklyLimit.coerceAtLeast(1)
        // With weeklyLimit 2 the spacing is three and a half days; with 8 it is 21 hours.
        return (System.currentTimeMillis() - last) >= intervalMs
    }

    /**
     * Opens the level's exam outside the app (ACTION_VIEW) for a signed-in user whose exam is enabled and
     * within its weekly limit; the attempt is recorded before the address opens.
     */
    suspend fun launchLevelExam(levelId: String, context: Context): LaunchExamResult {
        // Hydrating first lets a stored token count toward isLoggedIn.
        access.ensureTokenHydrated()
        if (!access.isLoggedIn()) return LaunchExamResult.NEED_LOGIN
        val exam = _exam.value
        // A null exam or address becomes an empty string, so it fails the blank check below.
        val url = exam?.examUrl?.trim().orEmpty()
        if (exam == null || !exam.enabled || url.isBlank()) return LaunchExamResult.NOT_READY
        if (!canStartExamThisWeek(levelId, exam.weeklyLimit)) return LaunchExamResult.WEEKLY_FULL
        settings.markLevelExamAttempt(levelId)
        // Exceptions from startActivity are absorbed, and the result stays OPENED_EXTERNAL either
        // way.
        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        return LaunchExamResult.OPENED_EXTERNAL
    }

    /**
     * Records an attempt timestamp without any of launchLevelExam's checks and returns without
     * waiting for the write.
     */
    fun markExamStarted(levelId: String) {
        viewModelScope.launch {
            settings.markLevelExamAttempt(levelId)
        }
    }
}
