/*
 * Checks which badges BadgeCatalog.evaluate unlocks for a given streak, lesson count, section
 * count and studied-today flag. unlocked keeps only the unlocked ids, in the order evaluate
 * returns them.
 */
package com.talvalia.learn.domain

import com.talvalia.learn.domain.model.BadgeCatalog
import org.junit.Assert.assertEquals
import org.junit.Test

class BadgeCatalogTest {
    private fun unlocked(streak: Int, lessons: Int, sections: Int, today: Boolean) =
        BadgeCatalog.evaluate(streak, lessons, sections, today).filter { it.unlocked }.map { it.id }

    @Test
    fun nothingIsUnlockedForANewLearner() {
        assertEquals(emptyList<String>(), unlocked(0, 0, 0, false))
    }

    @Test
    fun thresholdsAreInclusiveAndStack() {
        // At exactly 3 days and 3 lessons, both first tiers unlock. With 6 days and 2 lessons only
        // streak_3 does. With no sections, first_step stays locked.
        assertEquals(listOf("first_step", "streak_3", "lessons_3"), unlocked(3, 3, 1, false))
        assertEquals(listOf("streak_3"), unlocked(6, 2, 0, false))
        // 7 days, 10 lessons, 5 sections and studied today unlock all six ids here, daily_hero
        // included.
        assertEquals(listOf("first_step", "streak_3", "streak_7", "lessons_3", "lessons_10", "daily_hero"), unlocked(7, 10, 5, true))
    }
}
