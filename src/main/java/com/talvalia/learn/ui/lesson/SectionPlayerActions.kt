/*
 * Helpers that drive a lesson section player: they move a step index and a correct-answer counter
 * held in Compose state, save section progress through LessonViewModel, and draw the intro step.
 * goToNextStep advances the index until the last step and then hands off to saveSectionProgress
 * with celebration on. markStepResult bumps the counter and saves with celebration off.
 * saveSectionProgress is the single place that calls persist, and only a celebrating save shows
 * the completion toast and runs onFinished.
 */
package com.talvalia.learn.ui.lesson

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvalia.learn.domain.model.IntroStep
import com.talvalia.learn.domain.model.Lesson
import com.talvalia.learn.domain.model.LessonSection
import com.talvalia.learn.domain.model.LessonStep
import com.talvalia.learn.ui.components.SoftPrimaryButton
import com.talvalia.learn.ui.components.ToastHostState
import com.talvalia.learn.ui.theme.BusuuBlueSoft
import com.talvalia.learn.ui.theme.InkMuted

// Readers and writers for the section player's counters (step index, correct count) and flag state.
private fun readCounter(state: MutableIntState) = state.intValue
private fun readFlag(state: MutableState<Boolean>) = state.value
private fun writeFlag(state: MutableState<Boolean>, v: Boolean) { state.value = v }
/**
 * Internal entry point so code outside this file can read the correct counter; it returns the raw
 * intValue.
 */
internal fun correctCountOf(state: MutableIntState) = readCounter(state)
private fun writeCounter(state: MutableIntState, v: Int) { state.intValue = v }
/**
 * Same effect as writeCounter; markStepResult uses it to set the correct counter.
 */
private fun moveCounter(state: MutableIntState, v: Int) = writeCounter(state, v)

/** Saves the section's progress; once saved and when [celebrate], announces completion and calls [onFinished]. */
internal fun saveSectionProgress(
    model: LessonViewModel,
    lesson: Lesson,
    sectionId: String,
    levelId: String,
    correctCount: State<Int?>,
    totalCount: State<Int?>,
    toastHost: ToastHostState,
    section: LessonSection,
    onFinished: () -> Unit,
    celebrate: Boolean,
) {
    // Null counts are sent as 0, so a null total saves as 0 out of 0. The lambda is passed as
    // persist's trailing argument and runs whenever persist invokes it.
    model.persist(lesson, sectionId, levelId, correctCount.value ?: 0, totalCount.value ?: 0) {
        if (celebrate) {
            toastHost.show("بخش «${sectionDisplayTitle(section)}» تموم شد — آفرین! 🎉")
            onFinished()
        }
    }
}

internal fun goToNextStep(
    steps: List<LessonStep>,
    stepIndex: MutableIntState,
    model: LessonViewModel,
    lesson: Lesson,
    sectionId: String,
    levelId: String,
    correctCount: State<Int?>,
    totalCount: State<Int?>,
    toastHost: ToastHostState,
    section: LessonSection,
    onFinished: () -> Unit,
) {
    // With three steps, lastIndex is 2: index 0 goes to 1 and 1 goes to 2, and at 2 the section is
    // saved and celebrated. With an empty list, lastIndex is -1, so index 0 saves at once.
    if (readCounter(stepIndex) < steps.lastIndex) {
        writeCounter(stepIndex, readCounter(stepIndex) + 1)
    } else {
        // The section ends only here, so onFinished runs only after the user moves past the final
        // step.
        saveSectionProgress(model, lesson, sectionId, levelId, correctCount, totalCount, toastHost, section, onFinished, celebrate = true)
    }
}

/** Increments the correct count (when [correct]) and saves progress without finishing the section. */
internal fun markStepResult(
    correctCounter: MutableIntState,
    model: LessonViewModel,
    lesson: Lesson,
    sectionId: String,
    levelId: String,
    correctCount: State<Int?>,
    totalCount: State<Int?>,
    toastHost: ToastHostState,
    section: LessonSection,
    onFinished: () -> Unit,
    correct: Boolean = true,
) {
    // Unlike goToNextStep, this never compares the index against the last step, and it passes
    // celebrate = false, so onFinished is never called from here even on the final step.
    if (correct) moveCounter(correctCounter, readCounter(correctCounter) + 1)
    // The saved score is read from correctCount, not from correctCounter, so it matches the
    // increment above only if the caller links the two states.
    saveSectionProgress(model, lesson, sectionId, levelId, correctCount, totalCount, toastHost, section, onFinished, celebrate = false)
}

/**
 * The outer column fills the screen. The start button sits below a weighted content area, so the
 * button stays in view however long the body text is.
 */
@Composable
internal fun IntroStepView(
    step: IntroStep,
    onStart: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives this column the height left after the button and bottom spacer.
        // verticalScroll lets a long title or body scroll inside that space.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(20.dp))
            // An 88dp tile with its corners clipped before the background is drawn, so the fill
            // follows the rounded shape and the emoji sits centred.
            Box(
                modifier = Modifier
                    .size(88.dp)
                    .clip(RoundedCornerShape(24.dp))
                    .background(BusuuBlueSoft),
                contentAlignment = Alignment.Center,
            ) { Text(step.emoji, fontSize = 40.sp) }
            Spacer(Modifier.height(18.dp))
            Text(step.title, style = MaterialTheme.typography.headlineMedium, textAlign = TextAlign.Center)
            Spacer(Modifier.height(10.dp))
            Text(step.body, color = InkMuted, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
        }
        // Tapping calls onStart directly, and this view keeps no state of its own.
        SoftPrimaryButton("شروع", onStart)
        Spacer(Modifier.height(16.dp))
    }
}
