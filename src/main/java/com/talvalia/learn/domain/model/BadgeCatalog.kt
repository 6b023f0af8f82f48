/*
 * Builds the fixed badge set from progress counters, marking each badge unlocked once its
 * threshold is met.
 */
package com.talvalia.learn.domain.model

/** Streak & study progress badges. */
object BadgeCatalog {

    /**
     * Returns all six badges on every call, locked or not, in a fixed order; thresholds are
     * inclusive, so streakDays 7 unlocks both streak badges.
     */
    fun evaluate(
        streakDays: Int,
        completedLessons: Int,
        completedSections: Int,
        studiedToday: Boolean
    ): List<BadgeDef> = listOf(
        BadgeDef("first_step", "اولین قدم", "یک بخش کامل", "🌱", completedSections >= 1),
        BadgeDef("streak_3", "آتش ۳ روزه", "۳ روز پشت‌سرهم", "🔥", streakDays >= 3),
        BadgeDef("streak_7", "هفتهٔ فولادی", "۷ روز استریک", "⚡", streakDays >= 7),
        BadgeDef("lessons_3", "سفر شروع شد", "۳ درس کامل", "🧭", completedLessons >= 3),
        BadgeDef("lessons_10", "ماهر مسیر", "۱۰ درس کامل", "🏅", completedLessons >= 10),
        BadgeDef("daily_hero", "قهرمان امروز", "تمرین امروز انجام شد", "⭐", studiedToday)
    )
}
