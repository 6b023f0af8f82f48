package com.talvalia.learn

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.assertIsDisplayed
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The app's start; also the README's start command, which prints the first screen and saves its picture. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun startsWithSplashThenOnboarding(): Unit = AppRun(compose).use { run ->
        compose.mainClock.autoAdvance = false
        run.launch()
        compose.mainClock.advanceTimeBy(500)
        compose.onNodeWithContentDescription("Deutsch Klar").assertIsDisplayed()
        compose.mainClock.autoAdvance = true

        run.waitFor("مسیر شفاف از A1 تا B1")
        val texts = run.screenTexts()
        println("Screen after the splash:\n" + texts.joinToString("\n") { "  $it" })
        run.screenshot(File("target/start-screen.png"))
        assertTrue(texts.any { it.contains("آلمانی شفاف") })
        assertTrue(File("target/start-screen.png").length() > 0)
    }
}
