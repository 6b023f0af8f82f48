package com.talvalia.learn.ui.profile

import com.talvalia.learn.domain.model.BadgeDef
import com.talvalia.learn.domain.model.LessonProgressSummary
import com.talvalia.learn.domain.model.StreakInfo

/** داده‌های بازی‌وارسازی شده نمایش در پروفایل. */
data class ProfileGamification(
    val streak: StreakInfo = StreakInfo(),
    val journey: LessonProgressSummary = LessonProgressSummary(),
    val badges: List<BadgeDef> = emptyList()
)
