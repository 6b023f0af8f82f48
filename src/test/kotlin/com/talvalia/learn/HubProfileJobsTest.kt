/*
 * Drives the app from launch through the hub, the level list and the profile screens, and checks
 * each screen against what the server and the settings store hold afterwards. Each test builds its
 * own AppRun, registers a new account and taps through by visible text. Alarms are read from the
 * AlarmManager shadow. They are fired by hand through fire, which also reads back the notification
 * each one posts, so a test checks both scheduling and delivery.
 */
package com.talvalia.learn

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.talvalia.learn.data.local.datastore.SettingsDataStore
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlarmManager

/** Hub, home, profile, edit profile, redeeming a code, support and settings, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HubProfileJobsTest {
    /**
     * The empty rule attaches to whatever activity AppRun launches, so each test starts the app
     * itself.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /** Fires [alarm] as the system would and returns the title of the notification it posts. */
    private fun fire(run: AppRun, alarm: ShadowAlarmManager.ScheduledAlarm): String {
        // Sending the alarm's PendingIntent only queues the broadcast. Idling the main looper lets
        // the receiver run and post its notification before the list is read.
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val manager = run.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // last() takes the newest post, so each fired alarm is read by its own notification. It
        // throws if nothing was posted at all.
        val posted = shadowOf(manager).allNotifications.last()
        // Whichever alarm fired, its notification must use the app's own small icon.
        assertEquals(R.drawable.ic_notif, posted.smallIcon.resId)
        return posted.extras.getString(Notification.EXTRA_TITLE)!!
    }

    /**
     * Returns the shadow and not the manager, because only the shadow lists scheduled alarms with
     * their trigger times and intervals.
     */
    private fun alarms(run: AppRun) = shadowOf(run.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @Test
    fun hubGreetsWithTodaysQuoteAndHomeListsTheLevels(): Unit = AppRun(compose).use { run ->
        run.launch()
        run.registerByEmail("nima@example.com", "Nima")
        val quotes = listOf("Wer fragt, lernt.", "Jeden Tag ein Wort mehr.", "Geduld bringt Rosen.")
        // Quote text is wrapped in left-to-right marks, so they are trimmed before comparing. Any
        // of the three quotes passes, since which one is picked depends on the day.
        compose.waitUntil(10_000) { run.screenTexts().any { it.trim('\u200E') in quotes } }
        compose.onNodeWithContentDescription("عکس پروفایل").assertExists()

        run.tap("یادگیری درس‌ها")
        run.waitFor("سطح A1 — مبتدی")
        run.waitFor("🔥 0 روز پشت سر هم")
        val texts = run.screenTexts()
        // The open free level and a locked one must both appear in the list at the same time.
        assertTrue(texts.contains("باز ✓"))
        assertTrue(texts.contains("🔒 قفل — برای فعال‌سازی بزن"))
        run.tap("👋  سطح A1 — مبتدی")
        run.waitFor("Grundstufe 1")
    }

    @Test
    fun profileShowsProgressEditsNameAndBirthDateRedeemsAndOpensSupport(): Unit = AppRun(compose).use { run ->
        run.launch()
        run.registerByEmail("nima@example.com", "Nima")
        run.openProfile()
        run.waitFor("🔥 0 روز پشت سر هم")
        run.waitFor("نشان‌ها")

        run.tap("ویرایش پروفایل")
        // The name field is replaced outright. The year is then picked by tapping the shown year
        // 2000 and then 1990, and the saved date falls on 1 January.
        run.type("نام", "Nima K")
        run.tap("2000")
        run.tap("1990")
        run.tap("ذخیره تغییرات")
        run.waitFor("ذخیره شد ✓")
        val user = run.stub.userOf("nima@example.com")
        assertEquals("Nima K", user.displayName)
        assertEquals("1990-01-01", user.birthDate)
        // The same date must reach both the server's user record and the local profile in
        // settings.
        assertEquals("1990-01-01", runBlocking { SettingsDataStore(run.app).profile.first().birthDate })
        // The greeting waits for the next 1 January, 09:00.
        val birthday = alarms(run).scheduledAlarms.single { shadowOf(it.operation).savedIntent.action?.endsWith("BIRTHDAY") == true }
        val at = Calendar.getInstance().apply { timeInMillis = birthday.triggerAtTime }
        // Calendar months count from zero, so the expected 0, 1, 9 reads as 1 January at 09:00 in
        // the device's time zone.
        assertEquals(listOf(0, 1, 9), listOf(at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH), at.get(Calendar.HOUR_OF_DAY)))
        // The trigger must lie in the future, so the alarm is for the coming 1 January and not one
        // already past.
        assertTrue(birthday.triggerAtTime > System.currentTimeMillis())
        // The birthday notification's title must already carry the edited name.
        assertEquals("تولدت مبارک، Nima K! 🎂", fire(run, birthday))

        // The billing stand-in refuses a code that no test registered, then takes one that a test did.
        run.type("کد فعال‌سازی", "FREE-A2")
        run.tap("ثبت کد")
        run.waitFor("کد نامعتبر یا قبلاً استفاده شده")
        run.stub.registerCode("GIFT-A2", "a2")
        // The code was registered in upper case and is typed here in lower case, so it is accepted
        // only if redemption ignores case.
        run.type("کد فعال‌سازی", "gift-a2")
        run.tap("ثبت کد")
        run.waitFor("کد اوکی شد — سطح A2 برات باز شد")
        // The redeemed level must also land in the locally stored set of unlocked levels.
        assertTrue("a2" in runBlocking { SettingsDataStore(run.app).unlockedLevelsFlow.first() })

        run.tap("تلگرام")
        // The started intent is read from the activity's own shadow, inside onActivity.
        run.scenario.onActivity { activity ->
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertTrue(opened.dataString!!.startsWith("https://t.me/sample_developer"))
        }
    }

    @Test
    fun settingsTurnTheDailyReminderOnAndOff(): Unit = AppRun(compose).use { run ->
        run.launch()
        run.registerByEmail("nima@example.com", "Nima")
        run.openProfile()
        run.tap("تنظیمات")
        run.waitFor("خاموش")
        // onNode needs exactly one match, so the settings screen's single toggleable node, the
        // reminder switch, is found without a label.
        compose.onNode(isToggleable()).performClick()
        run.waitFor("فعال · 20:00")
        val settings = SettingsDataStore(run.app)
        assertTrue(runBlocking { settings.reminderOn.first() })
        // single() also proves that turning the reminder on schedules exactly one alarm, repeating
        // daily, with its trigger at hour 20.
        val daily = alarms(run).scheduledAlarms.single()
        assertEquals(AlarmManager.INTERVAL_DAY, daily.interval)
        assertEquals(20, Calendar.getInstance().apply { timeInMillis = daily.triggerAtTime }.get(Calendar.HOUR_OF_DAY))
        assertEquals("وقت تمرین آلمانیه 📚", fire(run, daily))

        compose.onNode(isToggleable()).performClick()
        run.waitFor("خاموش")
        // Cancelling can finish after the screen shows the off state, so the test polls for up to
        // five seconds until no alarm is left.
        compose.waitUntil(5_000) { alarms(run).scheduledAlarms.isEmpty() }
        assertNull(alarms(run).nextScheduledAlarm)
    }
}
