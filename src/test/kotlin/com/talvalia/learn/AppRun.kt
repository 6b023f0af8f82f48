package com.talvalia.learn

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.talvalia.learn.data.local.datastore.settingsStore
import com.talvalia.learn.stubs.StubApiServer
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import java.io.ByteArrayInputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf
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

    fun waitFor(text: String, timeoutMs: Long = 15_000) = try {
        compose.waitUntil(timeoutMs) {
            compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
    } catch (e: ComposeTimeoutException) {
        throw AssertionError("«$text» is not on screen; it shows: ${screenTexts()}", e)
    }

    fun tap(text: String) {
        waitFor(text)
        compose.onNodeWithText(text, useUnmergedTree = true).apply {
            // A button below the fold is scrolled to first; a screen without scrolling has none.
            runCatching { performScrollTo() }
            performClick()
        }
        compose.waitForIdle()
    }

    /** Types into the text field labelled [label], replacing what it held. */
    fun type(label: String, value: String) {
        val field = hasSetTextAction() and hasText(label)
        try {
            compose.waitUntil(15_000) { compose.onAllNodes(field).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: ComposeTimeoutException) {
            throw AssertionError("no field «$label»; the screen shows: ${screenTexts()}", e)
        }
        compose.onNode(field).apply {
            performTextClearance()
            performTextInput(value)
        }
    }

    /** Answers the gallery request that the screen just made with a small picture. */
    fun pickPhoto() {
        compose.waitForIdle()
        val uri = Uri.parse("content://gallery.test/photo.png")
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(png))
        scenario.onActivity { activity ->
            val request = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
            shadowOf(activity).clearNextStartedActivities()
        }
        compose.waitForIdle()
    }

    /** Signs up through the app by e-mail, with a name and a photo, and waits for the hub. */
    fun registerByEmail(email: String, name: String) {
        tap("رد کردن")
        tap("ایمیل")
        type("ایمیل", email)
        type("رمز عبور", PASSWORD)
        type("تکرار رمز عبور", PASSWORD)
        type("اسمت چیه؟", name)
        tap("بزن بریم — ثبت‌نام")
        tap("انتخاب عکس از گالری")
        pickPhoto()
        tap("ادامه")
        waitFor("سلام $name!")
        waitGone("عکس و اسمت ذخیره می")
    }

    /** Starts the app, signs up by e-mail and opens the level whose home card reads [level]. */
    fun signUpAndOpenLevel(email: String, name: String, level: String) {
        launch()
        registerByEmail(email, name)
        tap("یادگیری درس‌ها")
        tap(level)
    }

    /** Waits until no text on screen holds [text], as when a screen's exit animation has ended. */
    fun waitGone(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isEmpty()
    }

    /** Waits for work that ends off screen (a save, a sync), letting the main thread run meanwhile. */
    fun waitUntilDone(condition: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    /** A test's own call on the stand-in server, as another device of the user would make it; returns the reply. */
    fun serverPost(path: String, json: String, token: String? = null): String =
        OkHttpClient().newCall(
            Request.Builder().url(stub.baseUrl + path).post(json.toRequestBody("application/json".toMediaType()))
                .apply { if (token != null) header("Authorization", "Bearer $token") }.build(),
        ).execute().use { it.body!!.string() }

    /** Presses the system back button. */
    fun back() {
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
    }

    /** Opens the profile through the hub's avatar. */
    fun openProfile() {
        compose.waitUntil(15_000) {
            compose.onAllNodesWithContentDescription("عکس پروفایل").fetchSemanticsNodes().isNotEmpty()
        }
        compose.waitForIdle()
        compose.onNodeWithContentDescription("عکس پروفایل").performClick()
        waitFor("ویرایش پروفایل")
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

    companion object {
        const val PASSWORD = "geheim123"
    }

    override fun close() {
        if (::scenario.isInitialized) scenario.close()
        stub.close()
    }
}
