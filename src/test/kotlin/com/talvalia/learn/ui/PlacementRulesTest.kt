/*
 * Checks that placement results are stored and read back through the settings. Also checks that
 * PlacementListViewModel loads levels from the stub's placement endpoint or reports its failure.
 */
package com.talvalia.learn.ui

import android.os.Looper
import com.talvalia.learn.data.DataGraph
import com.talvalia.learn.data.Di
import com.talvalia.learn.data.local.datastore.encodePlacementResults
import com.talvalia.learn.data.local.datastore.parsePlacementResults
import com.talvalia.learn.stubs.StubApiServer
import com.talvalia.learn.ui.placement.PlacementListViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The placement list's rules: saved results read back as written, and the error state when the server fails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlacementRulesTest {
    private val stub = StubApiServer()
    private val g = DataGraph(stub)

    @After fun stop() = stub.close()

    /**
     * Waits while loading is true, idling the main looper every 20 ms. It returns on success as
     * well as on failure.
     */
    private fun PlacementListViewModel.settle() {
        while (loading.value) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun savedResultsReadBackPerLevelAndABrokenStoreReadsAsNone() = runBlocking {
        g.settings.savePlacementResult("a1", 75, "a1", "سطح A1", "خوب")
        g.settings.savePlacementResult("b1", 20, "a2", "سطح A2", "")
        val saved = g.settings.placementResultsFlow.first()
        assertEquals(listOf(75, 20), listOf(saved.getValue("a1").scorePercent, saved.getValue("b1").scorePercent))
        // The time is stamped by the save itself, since the call passes none.
        assertTrue(saved.getValue("a1").atEpochMs > 0)
        assertEquals(saved, parsePlacementResults(encodePlacementResults(saved)))
        // Text that is not valid JSON reads as an empty map instead of throwing.
        assertEquals(emptyMap<String, Any>(), parsePlacementResults("{not json"))
    }

    @Test
    fun theListLoadsTheServersLevelsOrShowsItsError() {
        val ok = PlacementListViewModel(Di.placementApi(g.retrofit), g.settings).apply { settle() }
        // These four ids come from the files under stubs/data/placement, listed in file-name
        // order.
        assertEquals(listOf("a1", "a2", "b1", "b2"), ok.levels.value.map { it.levelId })
        assertEquals(null, ok.error.value)

        // The stub answers 500 for every path that starts with this prefix, and that covers the
        // level list.
        stub.broken += "api/placement"
        val failed = PlacementListViewModel(Di.placementApi(g.retrofit), g.settings).apply { settle() }
        assertTrue(failed.levels.value.isEmpty())
        assertEquals("فهرست آزمون‌ها بارگذاری نشد. اینترنتت رو بررسی کن.", failed.error.value)
    }
}
