package com.talvalia.learn.ui.lesson

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import com.talvalia.learn.domain.model.Lesson

/** Saves the section's counts, as they are when the effect leaves composition (none counts as 0). */
internal fun lessonDisposableEffect(
    vm: LessonViewModel, lesson: Lesson, sectionId: String, levelId: String,
    correctState: State<Int?>, totalState: State<Int?>, scope: DisposableEffectScope,
): DisposableEffectResult = scope.onDispose {
    vm.persist(lesson, sectionId, levelId, correctState.value ?: 0, totalState.value ?: 0)
}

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
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
        lessonDisposableEffect(vm, lesson, sectionId, levelId, correctState, totalState, scope)
}
