/*
 * Builds home-screen state as StateFlows that stay active for five seconds after the last
 * subscriber leaves. The profile and unlocked levels are passed through from the repositories,
 * starting as null and an empty set. Gamification merges lesson progress with the streak,
 * summarises them against the level list and picks a featured badge. hasFullAccess answers
 * synchronously from the access and content repositories.
 */
package com.talvalia.learn.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talvalia.learn.data.repository.AccessRepository
import com.talvalia.learn.data.repository.ContentRepository
import com.talvalia.learn.data.repository.ProfileRepository
import com.talvalia.learn.data.repository.ProgressRepository
import com.talvalia.learn.data.repository.StreakRepository
import com.talvalia.learn.domain.model.BadgeCatalog
import com.talvalia.learn.domain.model.Level
import com.talvalia.learn.domain.model.ProgressMath
import com.talvalia.learn.domain.model.UserProfile
import com.talvalia.learn.domain.usecase.GetLevels

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class HomeViewModel @Inject constructor(
    getLevels: GetLevels,
    profileRepo: ProfileRepository,
    progressRepo: ProgressRepository,
    streakRepo: StreakRepository,
    private val access: AccessRepository,
    private val content: ContentRepository,
) : ViewModel() {

    /**
     * Read once at construction; every gamification summary is computed against this same list.
     */
    val levels: List<Level> = getLevels()

    /** Current user profile. Null until first emission. */
    val profile: StateFlow<UserProfile?> =
        profileRepo.profile.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * Levels unlocked through the access repository.
     */
    val unlockedLevels: StateFlow<Set<String>> =
        access.unlockedLevels.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptySet())

    /**
     * Recomputed whenever progress or the streak emits; combine waits until both have emitted
     * once, so the default HomeGamification values are shown until then.
     */
    val gamification: StateFlow<HomeGamification> =
        combine(progressRepo.progress, streakRepo.getStreak()) { completed, streak ->
            val summary = ProgressMath.summarize(levels, completed)
            // Badge evaluation uses the lesson and section totals from the summary, not the raw
            // completed set.
            val badges = BadgeCatalog.evaluate(
                streakDays = streak.days,
                completedLessons = summary.completedLessons,
                completedSections = summary.completedSections,
                studiedToday = streak.studiedToday
            )
            // Feature the most recent unlocked badge, or the first one if none is unlocked yet.
            val featured = badges.lastOrNull { it.unlocked } ?: badges.firstOrNull()
            HomeGamification(
                streak = streak,
                journey = summary,
                featuredBadge = featured
            )
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), HomeGamification())

    /**
     * Whether the user has full access to [levelId].
     * A1 is always free; otherwise the level must be unlocked or have a paid package.
     */
    fun hasFullAccess(levelId: String): Boolean {
        // Lowercasing first means "A1" and "a1" both match the free level, and both repositories
        // are always queried with a lowercase id.
        val id = levelId.lowercase()
        // The check short-circuits, so for "a1" neither repository is consulted.
        return id == "a1" || access.hasLevel(id) || content.hasPaidPackage(id)
    }
}
