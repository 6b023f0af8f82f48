/*
 * Plays lesson sections from sign-up to the saved result and checks each result on screen, on the
 * server and in local settings. openFirstLesson signs up and opens the first A1 lesson. serverRow
 * reads the single user's stored row for one section of that lesson. One test accepts the reminder
 * prompt and finishes a vocabulary section. The other declines the prompt and works through
 * grammar and practice exercises, with one answer wrong.
 */
package com.talvalia.learn

import android.app.AlarmManager
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.talvalia.learn.data.local.datastore.SettingsDataStore
import java.time.Duration
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowTextToSpeech

/** Playing sections, flashcards, pronunciation and the reminder prompt, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SectionJobsTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun AppRun.openFirstLesson() {
        signUpAndOpenLevel("tara@example.com", "Tara", "👋  سطح A1 — مبتدی")
        tap("سلام و خداحافظی")
        waitFor("0٪ پیشرفت بخش‌های اصلی")
    }

    /**
     * single() fails unless exactly one user has progress. getValue throws if the section has no
     * row yet, so call this only after the section has been saved.
     */
    private fun AppRun.serverRow(sectionId: String) =
        stub.progress.values.single().getValue("a1-l1/$sectionId")

    @Test
    fun aSectionPlaysThroughItsStepsAsksForTheReminderAndIsSavedEverywhere(): Unit = AppRun(compose).use { run ->
        run.openFirstLesson()
        run.tap("واژه‌های سلام")
        run.tap("شروع")
        run.tap("یاد گرفتم، بعدی")
        // After the second step the reminder prompt asks once; accepting keeps its 20:00.
        run.tap("🌅 بگو، فعال کن")
        run.waitFor("یادآوری ساعت 20:00 ثبت شد")
        val alarms = shadowOf(run.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Accepting the prompt schedules exactly one alarm, and its trigger falls at hour 20.
        val daily = alarms.scheduledAlarms.single()
        assertEquals(20, Calendar.getInstance().apply { timeInMillis = daily.triggerAtTime }.get(Calendar.HOUR_OF_DAY))
        run.tap("یاد گرفتم، بعدی")
        run.tap("Hallo")
        run.tap("بررسی")
        run.waitFor("درست بود")
        run.tap("ادامه")
        // Three steps, all done, give 100 percent.
        run.waitFor("100٪ · 3 از 3")
        run.tap("بازگشت به بخش‌های درس")
        run.waitFor("✓ 100٪")

        val row = run.serverRow("a1-l1-vocab")
        assertTrue(row.getValue("completed").jsonPrimitive.boolean)
        val settings = SettingsDataStore(run.app)
        // Finishing a section on a new account starts the streak at one day, and the reminder
        // counts as configured.
        assertEquals(1, runBlocking { settings.streak.first() }.days)
        assertTrue(runBlocking { settings.reminderConfigured.first() })
    }

    @Test
    fun everyExerciseKindTakesItsAnswerAndAWrongOneLeavesTheSectionOpen(): Unit = AppRun(compose).use { run ->
        run.openFirstLesson()
        run.tap("ich bin")
        run.waitFor("Ich bin Sara.")
        run.tap("نمایش پاسخ")
        run.waitFor("Ich bin müde.")
        run.tap("ادامه")
        // A harmless mistake: "bist" after ich.
        run.tap("bist")
        run.tap("بررسی")
        run.tap("ادامه")
        // The reminder prompt appears mid-section. Declining it leaves the reminder off, which is
        // checked at the end.
        run.tap("نه، ممنونم")
        run.tap("bist")
        run.tap("بررسی")
        run.tap("ادامه")
        run.tap("Ich bin Sara.")
        run.tap("بررسی")
        run.tap("ادامه")
        // Three of four right gives 75 percent, so the section's row stays incomplete.
        run.waitFor("75٪ · 3 از 4")
        run.tap("بازگشت به بخش‌های درس")
        // Three of four right: the section stays open, and the lesson's four required sections average 18%.
        run.waitFor("18٪ پیشرفت بخش‌های اصلی")

        // Searches the unmerged tree so that the label is found even inside merged nodes, and taps
        // the first node carrying it.
        compose.onAllNodesWithText("تمرین", useUnmergedTree = true)[0].performClick()
        run.tap("Hallo")
        run.tap("سلام")
        run.tap("Tschüss")
        run.tap("خداحافظ")
        run.tap("بررسی")
        run.waitFor("همه جفت‌ها درست بود")
        run.tap("ادامه")
        // Word tiles carry a left-to-right mark on each side, so each tapped text is wrapped the
        // same way.
        for (word in listOf("Ich", "bin", "Ali.")) run.tap("\u200E$word\u200E")
        run.tap("بررسی")
        run.tap("ادامه")
        run.waitFor("100٪ · 2 از 2")
        run.tap("بازگشت به بخش‌های درس")

        val grammar = run.serverRow("a1-l1-grammar")
        assertFalse(grammar.getValue("completed").jsonPrimitive.boolean)
        assertEquals(3, grammar.getValue("correctCount").jsonPrimitive.int)
        // The practice row can reach the server after the screen updates, so the test polls until
        // it shows as completed.
        run.waitUntilDone { run.serverRow("a1-l1-practice").getValue("completed").jsonPrimitive.boolean }
        assertFalse(runBlocking { SettingsDataStore(run.app).reminderOn.first() })
    }
}
