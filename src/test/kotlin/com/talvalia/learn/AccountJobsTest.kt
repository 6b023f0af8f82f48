package com.talvalia.learn

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.talvalia.learn.AppRun.Companion.PASSWORD
import com.talvalia.learn.data.local.datastore.SettingsDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Launch and resume, onboarding, register, sign in, guest, profile setup and sign out, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountJobsTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun settings(run: AppRun) = SettingsDataStore(run.app)

    @Test
    fun onboardingThenRegisterByEmailThenProfileSetupThenResume(): Unit = AppRun(compose).use { run ->
        run.launch()
        run.tap("رد کردن")
        run.tap("ایمیل")
        assertTrue(runBlocking { settings(run).isOnboarded.first() })
        // A harmless mistake first: the form's own check names it and sends nothing.
        run.type("ایمیل", "sara")
        run.type("رمز عبور", PASSWORD)
        run.type("تکرار رمز عبور", PASSWORD)
        run.tap("بزن بریم — ثبت‌نام")
        run.waitFor("ایمیل معتبر وارد کن")
        assertTrue(run.stub.users.isEmpty())

        run.type("ایمیل", "sara@example.com")
        run.tap("بزن بریم — ثبت‌نام")
        // No name was given, so profile setup asks for it, and for a photo.
        run.waitFor("اسمت را بنویس و عکس پروفایل بگذار.")
        assertNotNull(runBlocking { settings(run).accessToken.first() })
        run.type("اسم", "Sara")
        run.tap("انتخاب عکس از گالری")
        run.pickPhoto()
        run.tap("ادامه")
        run.waitFor("سلام Sara!")
        // The save finishes before the hub opens, so no error toast (such as a cancelled job) follows.
        compose.waitForIdle()
        assertTrue(run.screenTexts().none { "cancel" in it.lowercase() })
        val user = run.stub.userOf("sara@example.com")
        assertEquals("Sara", user.displayName)
        assertNotNull(user.avatarBase64)

        // Launched again, the stored session goes straight to the hub.
        run.scenario.close()
        run.launch()
        run.waitFor("سلام Sara!")
    }

    @Test
    fun signInByPhoneAfterAWrongPasswordThenSignOut(): Unit = AppRun(compose).use { run ->
        run.serverPost("api/auth/register", """{"phone":"989121234567","password":"$PASSWORD","displayName":"Ali"}""")
        run.launch()
        run.tap("رد کردن")
        run.tap("حساب داری؟ ورود")
        run.type("شماره موبایل", "09121234567")
        run.type("رمز عبور", "wrong-password")
        run.tap("ورود")
        run.waitFor("اطلاعات ورود اشتباهه")

        run.type("رمز عبور", PASSWORD)
        run.tap("ورود")
        // The server's profile has a name but no photo, so setup asks for the photo only.
        run.waitFor("سلام Ali!")
        assertEquals("09121234567", runBlocking { settings(run).loginIdentityFlow.first() })
        run.tap("انتخاب عکس از گالری")
        run.pickPhoto()
        run.tap("ادامه")
        run.waitFor("یادگیری درس‌ها")
        run.waitGone("عکس و اسمت ذخیره می")

        // Sign out: the profile's avatar, then settings.
        run.openProfile()
        run.tap("تنظیمات")
        run.tap("خروج (حذف بک‌آپ ابری)")
        run.waitFor("خوش برگشتی 👋")
        assertNull(runBlocking { settings(run).accessToken.first() })
        assertEquals("", runBlocking { settings(run).loginIdentityFlow.first() })
    }

    @Test
    fun guestReachesTheHubAndCanSignInLater(): Unit = AppRun(compose).use { run ->
        run.launch()
        run.tap("رد کردن")
        run.tap("ادامه به‌عنوان مهمان")
        // A guest sets up a profile too, and the hub then offers signing in.
        run.type("اسم", "Mina")
        run.tap("انتخاب عکس از گالری")
        run.pickPhoto()
        run.tap("ادامه")
        run.tap("ورود یا ثبت‌نام")
        run.waitFor("بیا شروع کنیم ✨")
        assertTrue(runBlocking { settings(run).isGuest.first() })
        assertNull(runBlocking { settings(run).accessToken.first() })
    }
}
