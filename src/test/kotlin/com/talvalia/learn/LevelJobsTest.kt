/*
 * Walks a learner through paid levels. It covers a locked level's activation screen and plans,
 * redeeming a code, downloading the level's lessons, a finished level's external exam with its
 * weekly limit, and completing a lesson that has a single section. Codes and progress are seeded
 * on the server first, through stub.registerCode or serverPost, so the app only sees them by
 * syncing. The checks then compare the screens with the settings store and the server's rows.
 */
package com.talvalia.learn

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.talvalia.learn.AppRun.Companion.PASSWORD
import com.talvalia.learn.data.local.datastore.SettingsDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Level map, activation, paywall, download, the final exam and the lesson hub, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LevelJobsTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Used both bare and behind the train emoji, because the level list's button carries an icon
     * before the title.
     */
    private val a2 = "سطح A2 — متوسط مقدماتی"

    @Test
    fun aLockedLevelOffersActivationAndPlansThenARedeemedCodeDownloadsItsLessons(): Unit = AppRun(compose).use { run ->
        run.signUpAndOpenLevel("lena@example.com", "Lena", "🚆  $a2")
        run.tap("در ایستگاه قطار")
        run.waitFor("فعال‌سازی $a2")
        // The billing stand-in refuses a code that no test registered.
        run.type("کد فعال‌سازی", "NOPE-1234")
        run.tap("ثبت کد")
        run.waitFor("کد نامعتبره یا قبلاً استفاده شده")
        run.tap("دیدن پلن‌ها")
        run.waitFor("بسته کامل A2 + B1")
        // The plans screen must show the A2 path and its price together.
        assertTrue(run.screenTexts().containsAll(listOf("مسیر A2", "۲۹۰ هزار تومان")))
        run.back()

        // The code is registered only after the refusal above, so that refusal came from an
        // unknown code.
        run.stub.registerCode("OPEN-A2", "a2")
        run.tap("در ایستگاه قطار")
        // Typed in lower case against an upper-case registration.
        run.type("کد فعال‌سازی", "open-a2")
        run.tap("ثبت کد")
        // The level opens, and its lessons need their package first.
        run.tap("دانلود محتوای سطح")
        run.waitFor("محتوای $a2 با موفقیت دانلود شد ✓")
        run.tap("درس ۱ A2")
        run.waitFor("0٪ پیشرفت بخش‌های اصلی")
        assertTrue("واژه‌ها" in run.screenTexts())
        // Redeeming must also add a2 to the locally stored unlocked levels.
        assertTrue("a2" in runBlocking { SettingsDataStore(run.app).unlockedLevelsFlow.first() })
    }

    @Test
    fun aFinishedLevelsExamOpensOutsideTheAppOncePerWeek(): Unit = AppRun(compose).use { run ->
        // Another device of the user finished every A1 section; signing in pulls that progress.
        val reply = run.serverPost("api/auth/register", """{"email":"omid@example.com","password":"$PASSWORD","displayName":"Omid"}""")
        // The register reply carries the access token that the progress posts below send.
        val token = Json.parseToJsonElement(reply).jsonObject["accessToken"]!!.jsonPrimitive.content
        // Five sections are posted as complete. substring(0, 5) turns a section id into its lesson
        // id, for example a1-l1-vocab into a1-l1 and a1-l2-vocab into a1-l2, so the posts cover
        // both A1 lessons.
        for (id in listOf("a1-l1-vocab", "a1-l1-grammar", "a1-l1-practice", "a1-l1-dialogue", "a1-l2-vocab")) {
            run.serverPost("api/progress/lesson",
                """{"lessonId":"${id.substring(0, 5)}","sectionId":"$id","levelId":"a1","stars":3,"score":100,"xpEarned":10,"percent":100,"correctCount":1,"totalItems":1,"completed":true}""", token)
        }
        run.launch()
        run.tap("رد کردن")
        run.tap("حساب داری؟ ورود")
        run.tap("ایمیل")
        run.type("ایمیل", "omid@example.com")
        run.type("رمز عبور", PASSWORD)
        run.tap("ورود")
        run.tap("انتخاب عکس از گالری")
        run.pickPhoto()
        run.tap("ادامه")
        run.tap("یادگیری درس‌ها")
        run.tap("👋  سطح A1 — مبتدی")
        // Both lessons must show as done, 2 of 2, before the final exam is started.
        run.waitFor("2 از 2 درس کامل")

        run.tap("شروع آزمون نهایی")
        run.tap("فهمیدم، می‌رم به آزمون")
        // Waiting for the dialog to close makes sure the exam link was started before the
        // activity's intents are read.
        run.waitGone("فهمیدم، می‌رم به آزمون")
        run.scenario.onActivity { activity ->
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("https://exam.example/a1", opened.dataString)
        }
        // The attempt time is stored locally for the level, as a positive epoch millisecond value.
        assertTrue(runBlocking { SettingsDataStore(run.app).lastLevelExamAttemptMs("a1") } > 0)

        // The limit is one a week: a second start is refused and names the limit.
        run.tap("شروع آزمون نهایی")
        run.tap("فهمیدم، می‌رم به آزمون")
        run.waitFor("سقف هفتگی پر شده")
        // No intent is started: the refused second attempt opens nothing outside the app.
        run.scenario.onActivity { assertEquals(null, shadowOf(it).nextStartedActivity) }
    }

    @Test
    fun finishingALessonsOnlySectionCelebratesOnceInItsHub(): Unit = AppRun(compose).use { run ->
        run.signUpAndOpenLevel("lena@example.com", "Lena", "👋  سطح A1 — مبتدی")
        run.tap("اعداد")
        run.waitFor("0٪ پیشرفت بخش‌های اصلی")
        run.tap("واژگان")
        run.tap("شروع")
        run.tap("یاد گرفتم، بعدی")
        run.tap("بازگشت به بخش‌های درس")
        run.waitFor("درس اعداد تکمیل شد!")
        run.waitFor("درس تکمیل شد")
        // The single user holds exactly one progress row, so finishing the lesson's only section
        // wrote it once.
        assertEquals(1, run.stub.progress.values.single().size)
    }
}
