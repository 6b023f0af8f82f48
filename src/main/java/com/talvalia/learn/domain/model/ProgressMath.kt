/*
 * Computes lesson and level progress from per-section Progress records, skipping optional
 * sections. summarize groups records by lessonId, then reuses isLessonComplete and lessonPercent
 * on each lesson to count completed lessons, get an overall percent and average the current level.
 */
package com.talvalia.learn.domain.model

/** Progress calculations for lessons and levels. */
object ProgressMath {
    /**
     * Only the first record matching a section counts, and a section without one counts as 0; the
     * average is truncated, so 100, 50 and 0 give 50.
     */
    fun lessonPercent(lesson: Lesson, progress: List<Progress>): Int {
        val sections = lesson.sections.filter { !it.optional }
        if (sections.isEmpty()) return 0
        return sections
            .map { section -> progress.firstOrNull { it.sectionId == section.sectionId }?.percent ?: 0 }
            .average().toInt()
    }

    fun isLessonComplete(lesson: Lesson, progress: List<Progress>): Boolean {
        val sections = lesson.sections.filter { !it.optional }
        // A lesson that has only optional sections never counts as complete.
        if (sections.isEmpty()) return false
        return sections.all { section ->
            progress.any { it.sectionId == section.sectionId && it.completed }
        }
    }

    /**
     * Aggregates progress across all lessons of the given levels.
     */
    fun summarize(levels: List<Level>, progress: List<Progress>): LessonProgressSummary {
        val flatLessons = levels.flatMap { it.lessons }
        val byLesson = progress.groupBy { it.lessonId }
        val completedLessons = flatLessons.count { lesson ->
            isLessonComplete(lesson, byLesson[lesson.lessonId] ?: emptyList())
        }
        // The floor of 1 only keeps the division safe, so zero lessons give 0 percent; for
        // example, 3 of 4 complete gives 75.
        val totalLessons = flatLessons.size.coerceAtLeast(1)
        // Counts completed records, not distinct sections.
        val completedSections = progress.count { it.completed }
        val progressPercent = (completedLessons * 100 / totalLessons).coerceIn(0, 100)

        // Prefer the first level that is not fully complete.
        val level = levels.firstOrNull { lv ->
            lv.lessons.any { !isLessonComplete(it, byLesson[it.lessonId] ?: emptyList()) }
        } ?: levels.lastOrNull()
        // If every level is complete, this averages the last level.
        val lessonPercent = if (level == null || level.lessons.isEmpty()) 0
        else level.lessons
            .map { lessonPercent(it, byLesson[it.lessonId] ?: emptyList()) }
            .average().toInt()

        return LessonProgressSummary(
            completedLessons = completedLessons, totalLessons = flatLessons.size,
            completedSections = completedSections, percent = progressPercent,
            currentLevelTitle = level?.title ?: "", currentLevelPercent = lessonPercent,
        )
    }
}
