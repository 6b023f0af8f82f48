/*
 * Renders one lesson row of the level map from its list index. It reads the lesson, folds its
 * section progress from byLesson into a percent and a completed flag, and decides whether the
 * lesson is unlocked. Its click handler either opens the lesson or raises one of the screen's
 * dialog flags. LessonItem feeds it by wrapping the two dialog setters with writeThroughState and
 * putting the download state in a new mutableStateOf.
 */
package com.talvalia.learn.ui.levelmap

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.talvalia.learn.domain.model.Lesson
import com.talvalia.learn.domain.model.Progress
import com.talvalia.learn.ui.components.DownloadUiState
import com.talvalia.learn.ui.components.LessonListItem
import com.talvalia.learn.ui.components.writeThroughState

// One lesson row; progress and completion only count the non-optional sections.
class LevelMapLessonItem(
    private val items: List<Lesson>,
    private val byLesson: Map<String, List<Progress>>,
    private val levelPaidOpen: Boolean,
    private val onLesson: (String, String) -> Unit,
    private val levelId: String,
    private val vm: LevelMapViewModel,
    private val showActivateDialog: MutableState<Boolean>,
    private val showDownload: MutableState<Boolean>,
    private val dlState: MutableState<DownloadUiState>) : @Composable ((LazyItemScope, Int) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope, idx: Int) {
        val lesson = items[idx]
        // A lesson without progress entries falls back to an empty list, so each of its sections
        // counts as 0% and not completed.
        val progressList = byLesson[lesson.lessonId] ?: emptyList()
        val requiredSections = lesson.sections.filter { sec -> !sec.optional }
        // Each required section takes the percent of its first matching progress entry, or 0; for
        // example, two required sections at 100 and 50 average to 75.0, which is truncated to 75.
        val percent = if (requiredSections.isEmpty()) 0 else (requiredSections.map { sec -> progressList.firstOrNull { sp -> sp.sectionId == sec.sectionId }?.percent ?: 0 }.average().toInt())
        // A lesson with no required sections is never shown as completed.
        val completed = requiredSections.isNotEmpty() && (requiredSections.all { sec -> progressList.any { sp -> sp.sectionId == sec.sectionId && sp.completed } })
        val modelReady = lesson.sections.isNotEmpty()
        // Free lessons are always open, while paid ones also need the level opened and at least
        // one section present.
        val unlocked = lesson.isFree || (levelPaidOpen && modelReady)
        val onClick = remember(unlocked, onLesson, levelId, lesson, levelPaidOpen, vm) {
            {
                if (unlocked) {
                    onLesson(levelId, lesson.lessonId)
                } else if (!levelPaidOpen) {
                    showActivateDialog.value = true
                } else if (levelPaidOpen && vm.needsDownload(levelId)) {
                    // The level is paid open but its content still needs downloading, so the
                    // download dialog opens in its Ready state.
                    showDownload.value = true
                    dlState.value = DownloadUiState.Ready
                } else {
                    // This branch is reached when the level is paid open and needs no download,
                    // but the lesson has no sections.
                    showActivateDialog.value = true
                }
            }
        }
        LessonListItem(index = idx, title = lesson.title, minutes = lesson.estimatedMinutes, xp = lesson.xpReward, unlocked = unlocked, completed = completed, percent = percent, onClick = onClick)
    }
}

/** Lesson [i] of the level map; LevelMapLessonItem draws it and sets the screen's dialog flags through the setters. */
@Composable
internal fun LazyItemScope.LessonItem(
    lessons: List<Lesson>, i: Int, byLesson: Map<String, List<Progress>>, levelPaidOpen: Boolean,
    onLesson: (String, String) -> Unit, levelId: String, model: LevelMapViewModel,
    setShowActivateSupport: (Boolean) -> Unit, setShowDownload: (Boolean) -> Unit, downloadState: DownloadUiState,
) = LevelMapLessonItem(
    lessons, byLesson, levelPaidOpen, onLesson, levelId, model,
    writeThroughState(false, setShowActivateSupport), writeThroughState(false, setShowDownload), mutableStateOf(downloadState),
).invoke(this, i)

