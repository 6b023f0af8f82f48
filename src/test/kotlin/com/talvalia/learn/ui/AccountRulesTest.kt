/*
 * Tests the sign-in form's refusals and start-up routing against a fresh StubApiServer per test,
 * reached through a DataGraph and closed by stop. Local refusals are read from ui.error right
 * after each call, while server refusals are awaited with settle. The bootstrap test keeps one
 * AppNavViewModel and only changes stored settings between calls, so each bootstrap result shows
 * the effect of one flag.
 */
package com.talvalia.learn.ui

import android.os.Looper
import com.talvalia.learn.AppNavViewModel
import com.talvalia.learn.data.DataGraph
import com.talvalia.learn.data.Di
import com.talvalia.learn.stubs.StubApiServer
import com.talvalia.learn.ui.auth.AuthIdMode
import com.talvalia.learn.ui.auth.AuthViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rules the account jobs rest on: the sign-in form's checks and messages, and bootstrap's routing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountRulesTest {
    private val stub = StubApiServer()
    private val g = DataGraph(stub)

    @After fun stop() = stub.close()

    /**
     * Each round idles the main looper and sleeps 20 ms so posted and background work can finish.
     * It returns only once loading has ended and an error is set, so it suits only calls that are
     * expected to fail.
     */
    private fun AuthViewModel.settle() {
        while (ui.loading || ui.error == null) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theFormChecksComeBeforeAnyRequestAndTheServersRefusalsAreNamed() {
        val vm = AuthViewModel(g.auth, g.settings)
        val cases = listOf(
            Triple("09121234567", "geheim123" to "geheim124", "رمز و تکرارش یکی نیست"),
            Triple("", "geheim123" to "geheim123", "همه فیلدهای لازم رو پر کن"),
            Triple("09121234567", "kurz" to "kurz", "رمز حداقل ۸ کاراکتر باشه"),
            Triple("0812345678", "geheim123" to "geheim123", "شماره موبایل ایران معتبر نیست (مثل 0912…)"),
        )
        for ((id, pw, message) in cases) {
            vm.register(id, pw.first, pw.second, null) {}
            assertEquals(message, vm.ui.error)
        }
        vm.setIdMode(AuthIdMode.Email)
        vm.register("a@b", "geheim123", "geheim123", null) {}
        assertEquals("ایمیل معتبر وارد کن", vm.ui.error)
        // No user reached the stub, so none of the refused forms sent a request.
        assertTrue(stub.users.isEmpty())

        runBlocking { g.auth.register("sara@example.com", null, "geheim123", "Sara").getOrThrow() }
        // The stub lowercases e-mails before comparing them, so this mixed-case address collides
        // with the one registered above and gets a 409 answer.
        vm.register("Sara@Example.com", "geheim123", "geheim123", null) {}
        vm.settle()
        assertEquals("این حساب قبلاً ثبت شده", vm.ui.error)
        vm.toggleRegister()
        vm.login("sara@example.com", "falsch123") {}
        vm.settle()
        assertEquals("اطلاعات ورود اشتباهه", vm.ui.error)
    }

    @Test
    fun bootstrapRoutesByStoredSessionGuestFlagAndFinishedSetup() = runBlocking {
        val profiles = Di.profileRepo(g.context, g.settings, Di.authApi(g.retrofit), g.tokens)
        val nav = AppNavViewModel(g.context, profiles, g.settings, g.access, g.tokens)
        nav.bootstrap().let { assertFalse(it.onboarded); assertFalse(it.hasSession); assertFalse(it.setupDone) }

        // The guest flag alone counts as a session. It is cleared again so that the next check
        // rests on the refresh token only.
        g.settings.setGuest(true)
        assertTrue(nav.bootstrap().hasSession)
        g.settings.setGuest(false)

        // A refresh token alone is a stored session; it is restored into the token holder.
        g.settings.setTokens(null, "refresh-only")
        assertTrue(nav.bootstrap().hasSession)
        assertEquals("refresh-only", g.tokens.refreshToken)

        // A finished profile counts as onboarded, and the flag is stored.
        profiles.save("Sara", "fox", null, null)
        nav.bootstrap().let { assertTrue(it.setupDone); assertTrue(it.onboarded) }
    }
}
