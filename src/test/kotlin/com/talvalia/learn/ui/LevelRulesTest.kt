/*
 * Checks LevelMapViewModel's download and exam-limit rules against a fresh StubApiServer per test,
 * where at the start no user exists and no level is granted.
 */
package com.talvalia.learn.ui

import com.talvalia.learn.data.DataGraph
import com.talvalia.learn.data.Di
import com.talvalia.learn.stubs.StubApiServer
import com.talvalia.learn.ui.levelmap.LevelMapViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules under the level jobs: when a download is needed and what it answers, and the weekly exam limit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LevelRulesTest {
    private val stub = StubApiServer()
    private val g = DataGraph(stub)
    private val map = LevelMapViewModel(g.content, g.progress, g.access, Di.levelExamApi(g.retrofit), g.settings)

    @After fun stop() = stub.close()

    @Test
    fun onlyAPaidLevelWithEmptyLessonsNeedsADownloadAndItsRefusalsAreNamed() = runBlocking {
        // Level ids are matched regardless of case: a1 needs nothing, while A2 needs a download
        // and has no access yet.
        assertFalse(map.needsDownload("a1"))
        assertTrue(map.needsDownload("A2"))
        assertFalse(map.hasLevelAccess("a2"))
        // Gives the failure's message, or null when the download succeeds.
        fun refusal(level: String) = runBlocking { runCatching { g.content.downloadPaidLevel(level) {} }.exceptionOrNull()?.message }
        // Without a sign-in the stub refuses the download with 401. Once registered, c1 is refused
        // with 404, because the stub checks for a content file under stubs/data before it checks
        // any grant.
        assertEquals("وارد حسابت شو و دوباره امتحان کن.", refusal("a2"))
        g.auth.register("a@b.de", null, "geheim123", "A").getOrThrow()
        assertEquals("بسته محتوا پیدا نشد.", refusal("c1"))
        assertTrue(map.needsDownload("a2"))
    }

    @Test
    fun theExamLimitSharesTheWeekBetweenAttempts() = runBlocking {
        assertTrue(map.canStartExamThisWeek("a1", 1))
        // An attempt is stored per level, so b1 below is still free to start.
        g.settings.markLevelExamAttempt("a1")
        assertFalse(map.canStartExamThisWeek("a1", 1))
        // Two a week leave three and a half days between attempts, eight leave 21 hours; none set means no limit.
        assertFalse(map.canStartExamThisWeek("a1", 2))
        assertFalse(map.canStartExamThisWeek("a1", 8))
        assertTrue(map.canStartExamThisWeek("a1", 0))
        assertTrue(map.canStartExamThisWeek("b1", 1))
    }
}
