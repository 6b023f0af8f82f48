/*
 * Checks the choice shufflers. Both keep the same options and give equal output for equal keys,
 * and shuffleIndexedChoices moves the correct index along with its text. An index past the end is
 * clamped to the last option, so 9 over five options points at dem. A one-item list comes back
 * unchanged with index 0, and an empty one comes back empty with index 0.
 */
package com.talvalia.learn.util

import org.junit.Assert.assertEquals
import org.junit.Test

class OptionShuffleTest {
    private val options = listOf("der", "die", "das", "den", "dem")

    @Test
    fun theCorrectIndexFollowsTheRightTextThroughTheShuffle() {
        options.indices.forEach { correct ->
            val shuffled = shuffleIndexedChoices(options, correct, "q-$correct")
            assertEquals(options.sorted(), shuffled.options.sorted())
            assertEquals(options[correct], shuffled.options[shuffled.correctIndex])
        }
    }

    @Test
    fun theSameKeyGivesTheSameOrder() {
        assertEquals(shuffleIndexedChoices(options, 2, "k"), shuffleIndexedChoices(options, 2, "k"))
        assertEquals(shuffleStringChoices(options, "k"), shuffleStringChoices(options, "k"))
        assertEquals(options.sorted(), shuffleStringChoices(options, "k").sorted())
    }

    @Test
    fun anOutOfRangeIndexIsClampedAndTinyListsStay() {
        val shuffled = shuffleIndexedChoices(options, 9, "k")
        assertEquals("dem", shuffled.options[shuffled.correctIndex])
        assertEquals(ShuffledChoices(listOf("ja"), 0), shuffleIndexedChoices(listOf("ja"), 3, "k"))
        assertEquals(ShuffledChoices(emptyList(), 0), shuffleIndexedChoices(emptyList(), 1, "k"))
    }
}
