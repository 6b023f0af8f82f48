package com.talvalia.learn

import android.content.pm.PackageInfo
import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import java.time.Duration
import java.util.Locale
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * Flashcards and pronunciation, from the app's start. A class of its own: the app keeps one
 * text-to-speech engine per process, made with the first test's application.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardsJobsTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun flashcardsFlipRateAndRecordTheDeckAndTheSpeakButtonReadsGerman(): Unit = AppRun(compose).use { run ->
        run.signUpAndOpenLevel("tara@example.com", "Tara", "👋  سطح A1 — مبتدی")
        run.tap("سلام و خداحافظی")
        run.tap("مرور واژه‌ها")
        run.waitFor("1 / 2")
        // No text-to-speech engine yet: the user is led to install one.
        compose.onAllNodesWithContentDescription("تلفظ آلمانی")[0].performClick()
        compose.waitForIdle()
        val store = shadowOf(run.app).nextStartedActivity
        assertEquals("market://details?id=com.google.android.tts", store.dataString)
        // With the engine and its German voice, the word is spoken.
        shadowOf(run.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.tts" })
        ShadowTextToSpeech.addLanguageAvailability(Locale.GERMANY)
        compose.onAllNodesWithContentDescription("تلفظ آلمانی")[0].performClick()
        // The engine's service fails its first start; the next tap starts a new engine.
        val failed = ShadowTextToSpeech.getLastTextToSpeechInstance()!!
        shadowOf(failed).onInitListener.onInit(TextToSpeech.ERROR)
        compose.onAllNodesWithContentDescription("تلفظ آلمانی")[0].performClick()
        // The engine's service answers its start, as a device's would.
        val engine = ShadowTextToSpeech.getLastTextToSpeechInstance()!!
        assertNotSame(failed, engine)
        shadowOf(engine).onInitListener.onInit(TextToSpeech.SUCCESS)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Hallo", shadowOf(engine).lastSpokenText)

        run.tap("برای دیدن معنی بزن")
        run.waitFor("سلام")
        run.tap("بلد بودم")
        run.waitFor("2 / 2")
        run.tap("برای دیدن معنی بزن")
        run.tap("کمی")
        run.waitFor("فلش‌کارت مرور شد — 1 بله · 1 کمی")
        run.waitFor("0٪ پیشرفت بخش‌های اصلی")
        run.waitUntilDone {
            run.stub.progress.values.singleOrNull()?.get("a1-l1/a1-l1-cards")?.getValue("completed")?.jsonPrimitive?.boolean == true
        }
    }
}
