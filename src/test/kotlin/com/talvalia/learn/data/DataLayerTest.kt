/*
 * Exercises the data layer without any screen. Each test gets a new server and a DataGraph with
 * cleared settings, calls repositories directly, and checks their results along with what the
 * server and settings store then hold. It covers sessions, HTTP refusals, token refresh after a
 * restart, level access, best-attempt progress with its streak, quote caching and paid level
 * packages.
 */
package com.talvalia.learn.data

import androidx.datastore.preferences.core.edit
import com.talvalia.learn.data.local.datastore.settingsStore
import com.talvalia.learn.domain.model.MotivationalQuotes
import com.talvalia.learn.stubs.StubApiServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataLayerTest {
    private lateinit var stub: StubApiServer
    private lateinit var g: DataGraph

    @Before fun start() {
        stub = StubApiServer()
        g = DataGraph(stub)
    }

    /**
     * Closes the server after each test; start opens a new one for the next.
     */
    @After fun stop() = stub.close()

    @Test
    fun registerAndSignInByPhoneAndEmailStoreTheSession() = runBlocking {
        // Registering by phone with no email returns the display name, and so does logging in.
        assertEquals("Sara", g.auth.register(null, "989123456789", "geheim123", "Sara").getOrThrow())
        assertEquals("Sara", g.auth.login(null, "989123456789", "geheim123").getOrThrow())
        // Both lookups give the one registered user, so logging in did not create a second
        // account.
        assertEquals(stub.userOf("989123456789").id, stub.users.values.single().id)
        assertEquals(g.tokens.accessToken, g.settings.accessToken.first())
        assertFalse(g.settings.isGuest.first())

        // The padded, mixed-case address registered here is later logged in as the trimmed
        // lower-case one, so that login passes only if addresses are normalised.
        g.auth.register(" Ali@Example.DE ", null, "geheim123", "Ali").getOrThrow()
        g.auth.logout()
        // After logout, no access token is stored.
        assertEquals(null, g.settings.accessToken.first())
        assertEquals("Ali", g.auth.login("ali@example.de", null, "geheim123").getOrThrow())
    }

    @Test
    fun refusalsAreHttpErrorsTheUiNames() = runBlocking {
        g.auth.register("a@b.de", null, "geheim123", "A").getOrThrow()
        val wrong = g.auth.login("a@b.de", null, "falsch999").exceptionOrNull()
        // A wrong password surfaces as an HttpException with code 401. A second registration of
        // the same address gets 409.
        assertEquals(401, (wrong as retrofit2.HttpException).code())
        val taken = g.auth.register("a@b.de", null, "geheim123", "B").exceptionOrNull()
        assertEquals(409, (taken as retrofit2.HttpException).code())
    }

    @Test
    fun aStoredSessionIsRestoredAndRefreshedAfterA401() = runBlocking {
        g.auth.register("a@b.de", null, "geheim123", "A").getOrThrow()
        stub.grantLevel("a@b.de", "b1")
        val oldAccess = g.settings.accessToken.first()
        // The old token is kept so the refresh can be seen to replace it.
        stub.expireAccessTokens()
        // A fresh start: the tokens come from DataStore, the expired one is refreshed.
        val restarted = DataGraphWithoutReset(g)
        // refresh runs with an empty token holder, so the tokens must come from the stored
        // settings.
        restarted.access.refresh()
        assertEquals(setOf("b1"), restarted.access.unlockedLevels.value)
        // The refreshed token is both saved to settings and held in memory by the new holder.
        assertNotEquals(oldAccess, g.settings.accessToken.first())
        assertEquals(restarted.tokens.accessToken, g.settings.accessToken.first())
    }

    @Test
    fun accessIsEmptyUnpaidAndHoldsALevelOnceGranted() = runBlocking {
        g.auth.register("a@b.de", null, "geheim123", "A").getOrThrow()
        assertEquals(emptySet<String>(), g.access.unlockedLevels.value)
        // The grant is upper-case A2, yet hasLevel("a2") passes, so level ids match regardless of
        // case.
        stub.grantLevel("a@b.de", "A2")
        g.access.refresh()
        assertTrue(g.access.hasLevel("a2"))
        assertFalse(g.access.hasLevel("b1"))
    }

    @Test
    fun aSectionResultIsSavedPushedAndPulledBackWithTheStreak() = runBlocking {
        g.auth.register("a@b.de", null, "geheim123", "A").getOrThrow()
        // 3 correct out of 4 gives 75 percent, which is not completed.
        val first = g.progress.saveBestAttempt("a1-l1", "s1", "a1", 3, 4, 40)
        assertEquals(75, first.percent)
        assertFalse(first.completed)
        // 4 out of 4 completes the section with 3 stars and 10 XP.
        val best = g.progress.saveBestAttempt("a1-l1", "s1", "a1", 4, 4, 40)
        assertEquals(listOf(true, 3, 10), listOf(best.completed, best.stars, best.xpEarned))
        // A worse attempt keeps the best one.
        assertEquals(100, g.progress.saveBestAttempt("a1-l1", "s1", "a1", 1, 4, 40).percent)
        // Saving an attempt today counts as a studied day.
        assertEquals(1, g.streak.getStreak().first().days)
        assertTrue(g.streak.getStreak().first().studiedToday)

        val row = stub.progress.getValue(stub.userOf("a@b.de").id).getValue("a1-l1/s1")
        assertEquals("100", row["bestScore"].toString())
        // Local rows are wiped, so pullAll must rebuild them from the server, including the best
        // score.
        g.dao.clear()
        g.sync.pullAll()
        assertEquals(listOf(100), g.progress.progress.first().map { it.percent })
        assertEquals(1, g.streak.getStreak().first().days)
    }

    @Test
    fun aPulledStreakNotYetStudiedTodayGrowsWithTodaysSection() = runBlocking {
        g.auth.register("a@b.de", null, "geheim123", "A").getOrThrow()
        // Studied on the two days before today, on another device.
        val today = java.util.concurrent.TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis())
        stub.heartbeatDays[stub.userOf("a@b.de").id] = mutableSetOf(today - 2, today - 1)
        g.sync.pullAll()
        // Two days in a row before today give 2, with today not yet studied.
        assertEquals(2, g.streak.getStreak().first().days)
        assertFalse(g.streak.getStreak().first().studiedToday)
        g.progress.saveBestAttempt("a1-l1", "s1", "a1", 4, 4, 40)
        // A section saved today extends the pulled run to 3.
        assertEquals(3, g.streak.getStreak().first().days)
    }

    @Test
    fun quotesAreCachedAndFallBackToTheBundledOnes() = runBlocking {
        val today = g.quotes.pickToday()
        assertTrue(today.de, today.de in listOf("Wer fragt, lernt.", "Jeden Tag ein Wort mehr.", "Geduld bringt Rosen."))
        // With the quote endpoint broken, the same quote comes back from the cache.
        stub.broken += "api/quotes"
        assertEquals(today, g.quotes.pickToday())
        // Clearing settings drops the cache, so the pick falls back to the bundled list.
        g.context.settingsStore.edit { it.clear() }
        assertTrue(g.quotes.pickToday() in MotivationalQuotes.all)
    }

    @Test
    fun aGrantedLevelsPackageIsDownloadedStoredAndReadBackAsLessons() = runBlocking {
        g.auth.register("a@b.de", null, "geheim123", "A").getOrThrow()
        assertTrue(g.content.needsPaidDownload("a2"))
        // Before the grant, the download fails with exactly this message.
        val refused = runCatching { g.content.downloadPaidLevel("a2") }.exceptionOrNull()
        assertEquals("این سطح هنوز برای حساب شما فعال نشده.", refused?.message)
        stub.grantLevel("a@b.de", "a2")
        g.content.downloadPaidLevel("a2")
        assertFalse(g.content.needsPaidDownload("a2"))
        // The downloaded package yields a single A2 lesson with a single section.
        val lesson = g.content.levels().first { it.levelId == "a2" }.lessons.single()
        assertEquals(listOf("a2-l1-s1"), lesson.sections.map { it.sectionId })
        // After the download, hasLevel is true for a2.
        assertTrue(g.access.hasLevel("a2"))
        // A broken package arriving later is refused and the stored one stays.
        assertTrue(runCatching { g.paid.savePackage("a2", "{\"levelId\": \"a2\"") }.isFailure)
        assertFalse(g.content.needsPaidDownload("a2"))
    }
}

/** The same settings, as the app finds them at its next start: new memory, new clients. */
private fun DataGraphWithoutReset(g: DataGraph) = object {
    // A new TokenHolder holds nothing in memory while the settings are shared with g, as after a
    // process restart. Only the objects that refresh needs are rebuilt.
    val tokens = com.talvalia.learn.data.remote.TokenHolder()
    val http = Di.okHttp(com.talvalia.learn.data.remote.AuthInterceptor(g.settings, tokens))
    val retrofit = Di.retrofit(http, g.json)
    val access = com.talvalia.learn.data.repository.AccessRepository(
        Di.purchaseApi(retrofit), Di.authApi(retrofit), g.settings, tokens, g.paid,
    )
}
