package com.talvalia.learn.ui.levelmap

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.talvalia.learn.data.remote.api.LevelExamDto
import java.util.Locale

// Final exam card at the end of the lesson list; a click clears the blocked message and opens the exam info.
internal class LevelMapFinalExamItem(
    private val levelId: String,
    private val allDone: Boolean,
    private val exam: State<LevelExamDto?>,
    private val examBlockedMsg: MutableState<String?>,
    private val showExamInfo: MutableState<Boolean>
) : @Composable ((LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Remembered without keys, so the first lambda and the state holders it captured are kept
        // across recompositions.
        val onClick = remember {
            {
                examBlockedMsg.value = null
                showExamInfo.value = true
            }
        }
        // Locale.ROOT keeps the upper-cased id from changing under locale casing rules, such as
        // Turkish dotted i.
        LevelFinalExamCard(levelId.uppercase(Locale.ROOT), exam.value, allDone, onClick)
    }
}
