/*
 * Bundles the streak, the lesson-progress summary and an optional featured badge for the home
 * screen; the defaults allow an instance before any data arrives.
 */
package com.talvalia.learn.ui.home

import com.talvalia.learn.domain.model.BadgeDef
import com.talvalia.learn.domain.model.LessonProgressSummary
import com.talvalia.learn.domain.model.StreakInfo

data class HomeGamification(
    val streak: StreakInfo = StreakInfo(),
    val journey: LessonProgressSummary = LessonProgressSummary(),
    val featuredBadge: BadgeDef? = null,
)
