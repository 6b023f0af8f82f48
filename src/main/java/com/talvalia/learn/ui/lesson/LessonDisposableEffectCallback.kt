package com.talvalia.learn.ui.lesson

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import com.talvalia.learn.domain.model.Lesson

// Captures the section state handed to the lesson's DisposableEffect.
class LessonDisposableEffectCallback(
    val vm: LessonViewModel,
    val lesson: Lesson,
    val sectionId: String,
    val levelId: String,
    val correctState: State<Int?>,
    val totalState: State<Int?>,
) : (DisposableEffectScope) -> DisposableEffectResult {

    /**
     * Delegates to lessonDisposableEffect with the captured section state and this scope; Compose
     * calls the returned result's dispose when the effect leaves composition.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val lessonDisposableEffect: DisposableEffectResult
        lessonDisposableEffect = lessonDisposableEffect(vm, lesson, sectionId, levelId, correctState, totalState, scope)
        return lessonDisposableEffect
    }
}
