package com.talvalia.learn

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.talvalia.learn.data.local.datastore.settingsStore
import com.talvalia.learn.stubs.StubApiServer
import java.io.File
import kotlinx.coroutines.runBlocking

/** The app started as users start it (TalvaLia, then MainActivity), pointed at the stand-in server. */
class AppRun(val compose: ComposeTestRule) : AutoCloseable {
    val stub = StubApiServer()
    val app: Application = ApplicationProvider.getApplicationContext()
    lateinit var scenario: ActivityScenario<MainActivity>

    init {
        System.setProperty("talvalia.api.baseUrl", stub.baseUrl)
        // DataStore keeps one store per process, so each run starts from empty settings.
        runBlocking { app.settingsStore.edit { it.clear() } }
    }

    fun launch(): AppRun = apply { scenario = ActivityScenario.launch(MainActivity::class.java) }

    fun waitFor(text: String, timeoutMs: Long = 15_000) = compose.waitUntil(timeoutMs) {
        compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    fun tap(text: String) {
        waitFor(text)
        compose.onNodeWithText(text, substring = true, useUnmergedTree = true).performClick()
        compose.waitForIdle()
    }

    fun screenTexts(): List<String> = compose
        .onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

    /** Draws the activity's window into a PNG (needs Robolectric's native graphics). */
    fun screenshot(file: File) {
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    override fun close() {
        if (::scenario.isInitialized) scenario.close()
        stub.close()
    }
}
