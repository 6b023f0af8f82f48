/*
 * Takes the placement test twice from the hub, once for each of two levels. It checks that each
 * result is scored, kept in the list, and saved locally under the level that was tested. take
 * drives one test: it opens a level, answers each question in order and waits for the result
 * screen.
 */
package com.talvalia.learn

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.talvalia.learn.data.local.datastore.SettingsDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The placement test from the hub: two levels taken, scored by the server, saved and listed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlacementJobTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Each answer is tapped and then submitted before the next one. With fewer answers than
     * questions the result screen never appears and the final wait fails.
     */
    private fun AppRun.take(level: String, answers: List<String>) {
        tap(level)
        for (answer in answers) {
            tap(answer)
            tap("ثبت و بعدی")
        }
        waitFor("نتیجهٔ آزمون")
    }

    @Test
    fun twoLevelsTakenWithDifferentAnswersAreScoredSavedAndListed(): Unit = AppRun(compose).use { run ->
        run.launch()
        run.registerByEmail("sina@example.com", "Sina")
        run.tap("آزمون تعیین سطح")
        run.waitFor("سطح B2")

        // All four answers right gives 4 of 4, and the recommendation moves one level up to A2.
        run.take("سطح A1", listOf("der Apfel", "Danke", "das", "bin"))
        run.waitFor("4 از 4 درست")
        run.waitFor("سطح A2")
        run.tap("بازگشت به لیست آزمون‌ها")
        run.waitFor("آخرین نتیجه: 100% · پیشنهاد A2")

        // Every answer wrong: the server recommends the level before.
        run.take("سطح A2", listOf("morgen", "der Flughafen", "habe", "auf"))
        run.waitFor("0 از 4 درست")
        run.tap("بازگشت به لیست آزمون‌ها")
        run.waitFor("آخرین نتیجه: 0% · پیشنهاد A1")
        // The earlier A1 result stays listed next to the new A2 one.
        run.waitFor("آخرین نتیجه: 100% · پیشنهاد A2")

        val saved = runBlocking { SettingsDataStore(run.app).placementResultsFlow.first() }
        // Saved results are keyed by the level tested: a1 maps to a2, and a2 maps to a1.
        assertEquals(mapOf("a1" to "a2", "a2" to "a1"), saved.mapValues { it.value.recommendedLevelId })
    }
}
