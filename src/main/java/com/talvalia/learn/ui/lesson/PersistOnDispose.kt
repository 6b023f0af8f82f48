/*
 * Gives a Compose disposable effect a cleanup that saves the section attempt through the view
 * model when the effect leaves.
 */
package com.talvalia.learn.ui.lesson

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State

import com.talvalia.learn.domain.model.Lesson

class PersistOnDispose(
    private val vm: LessonViewModel,
    private val lesson: Lesson,
    private val sectionId: String,
    private val levelId: String,
    private val correctState: State<Int>,
    private val totalState: State<Int>
) : DisposableEffectResult {
    override fun dispose() {
        // Reading the State values here, rather than at construction, saves the final counts.
        vm.persist(
            lesson = lesson,
            sectionId = sectionId,
            levelId = levelId,
            correctCount = correctState.value,
            totalItems = totalState.value
        )
    }
}
