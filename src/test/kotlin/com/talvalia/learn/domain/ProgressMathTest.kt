/*
 * Checks ProgressMath on small hand-built lessons: a lesson's percent, when a lesson is complete,
 * and the summary across levels. lesson builds required vocab sections plus an optional practice
 * one. done builds a progress row that counts as completed only at 100 percent.
 */
package com.talvalia.learn.domain

import com.talvalia.learn.domain.model.Lesson
import com.talvalia.learn.domain.model.LessonSection
import com.talvalia.learn.domain.model.Level
import com.talvalia.learn.domain.model.Progress
import com.talvalia.learn.domain.model.ProgressMath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ProgressMathTest {
    private fun lesson(id: String, vararg sections: String, optional: String? = null) = Lesson(
        lessonId = id, order = 0, title = id,
        sections = sections.map { LessonSection(it, it, "vocab") } +
            listOfNotNull(optional?.let { LessonSection(it, it, "practice", optional = true) }),
    )

    private fun done(lessonId: String, sectionId: String, percent: Int = 100) =
        Progress(lessonId, sectionId, "a1", completed = percent == 100, percent = percent)

    @Test
    fun lessonPercentAveragesRequiredSectionsAndIgnoresOptionalOnes() {
        val l = lesson("l1", "s1", "s2", "s3", optional = "x")
        // Worked: s1 at 100, s2 at 50, s3 missing and counted as 0, and optional x ignored, so
        // (100 + 50 + 0) / 3 = 50.
        assertEquals(50, ProgressMath.lessonPercent(l, listOf(done("l1", "s1"), done("l1", "s2", 50), done("l1", "x", 0))))
        // A lesson with no sections gives 0.
        assertEquals(0, ProgressMath.lessonPercent(lesson("l0"), emptyList()))
    }

    @Test
    fun aLessonIsCompleteOnlyWhenEveryRequiredSectionIs() {
        val l = lesson("l1", "s1", "s2", optional = "x")
        assertTrue(ProgressMath.isLessonComplete(l, listOf(done("l1", "s1"), done("l1", "s2"))))
        // 90 percent on s2 leaves the lesson incomplete.
        assertFalse(ProgressMath.isLessonComplete(l, listOf(done("l1", "s1"), done("l1", "s2", 90))))
        // A lesson whose only section is optional is never complete, even with that section done.
        assertFalse(ProgressMath.isLessonComplete(lesson("l0", optional = "x"), listOf(done("l0", "x"))))
    }

    @Test
    fun summaryGivesTheJourneyAndTheFirstUnfinishedLevel() {
        val a1 = Level(levelId = "a1", title = "A1", titleDe = "A1", description = "", order = 1, isFree = true,
            lessons = listOf(lesson("l1", "s1"), lesson("l2", "s2"), lesson("l3", "s3")))
        val a2 = Level(levelId = "a2", title = "A2", titleDe = "A2", description = "", order = 2, isFree = false,
            lessons = listOf(lesson("m1", "t1")))
        // l1 and l2 are done, l3 is at 40, and a2's m1 is untouched. So 2 of 4 lessons gives 50.
        // A1, the first unfinished level, averages (100 + 100 + 40) / 3 = 80.
        val summary = ProgressMath.summarize(listOf(a1, a2), listOf(done("l1", "s1"), done("l2", "s2"), done("l3", "s3", 40)))
        assertEquals(2, summary.completedLessons)
        assertEquals(4, summary.totalLessons)
        assertEquals(50, summary.percent)
        assertEquals("A1", summary.currentLevelTitle)
        assertEquals(80, summary.currentLevelPercent)
        // With no levels at all, the percent is 0.
        assertEquals(0, ProgressMath.summarize(emptyList(), emptyList()).percent)
    }
}
