/*
 * Plays each exercise kind in ExercisePlayer inside an activity launched by AppRun, tapping texts
 * as a user would and collecting every result the player reports. The content is set only once,
 * and assigning current swaps the exercise shown. Each case ends with the taps labelled بررسی and
 * ادامه before the next case starts.
 */
package com.talvalia.learn.ui

import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.talvalia.learn.AppRun
import com.talvalia.learn.domain.model.Exercise
import com.talvalia.learn.domain.model.FillBlank
import com.talvalia.learn.domain.model.Match
import com.talvalia.learn.domain.model.MultipleChoice
import com.talvalia.learn.domain.model.PairItem
import com.talvalia.learn.domain.model.Translate
import com.talvalia.learn.domain.model.WordOrder
import com.talvalia.learn.ui.exercise.ExercisePlayer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each exercise kind, answered wrong, hands on a wrong result; a match takes no wrong pair and ends right. */
@RunWith(RobolectricTestRunner::class)
class ExerciseRulesTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun everyKindJudgesAWrongAnswer(): Unit = AppRun(compose).use { run ->
        val cases: List<Pair<Exercise, List<String>>> = listOf(
            MultipleChoice("mc", "«سلام»؟", options = listOf("Hallo", "Tschüss"), correctIndex = 0) to listOf("Tschüss"),
            FillBlank("fb", "Du _____ Ali.", "bist", options = listOf("bist", "bin")) to listOf("bin"),
            Translate("tr", sourceText = "من سارا هستم.", correctAnswer = "Ich bin Sara.",
                options = listOf("Ich bin Sara.", "Du bist Sara.")) to listOf("Du bist Sara."),
            Match("m", listOf(PairItem("Hallo", "سلام"), PairItem("Tschüss", "خداحافظ"))) to
                listOf("Hallo", "خداحافظ", "Hallo", "سلام", "Tschüss", "خداحافظ"),
            WordOrder("wo", listOf("Ich", "bin", "Ali."), "Ich bin Ali.") to
                listOf("bin", "Ich", "Ali.").map { "\u200E$it\u200E" },
        )
        // This is a Compose state, so assigning a new exercise recomposes the content set below
        // without calling setContent again.
        var current by mutableStateOf(cases.first().first)
        val results = mutableListOf<Boolean>()
        run.launch().scenario.onActivity { it.setContent { ExercisePlayer(current) { ok -> results += ok } } }
        for ((exercise, taps) in cases) {
            current = exercise
            taps.forEach(run::tap)
            run.tap("بررسی")
            run.tap("ادامه")
        }
        // The match case first taps Hallo with خداحافظ, a wrong pair, then both right pairs, and
        // still reports true. The word-order case taps bin, Ich, Ali., each wrapped in
        // left-to-right marks, and reports false.
        assertEquals(listOf(false, false, false, true, false), results)
    }
}
