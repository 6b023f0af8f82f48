/*
 * Plays one section of a lesson step by step, with a top bar showing the section and lesson
 * titles, a progress bar, the current step's phase label and a running score. The section is
 * looked up from the view model's levels, and the screen keeps two pieces of state keyed on the
 * section id: the step index and the correct-answer count. SectionPlayerStepContent renders each
 * step and receives both state holders, so the shown code has no other place that changes them.
 * When the screen leaves the section, the final counts are handed to completeSection. After the
 * second step, the view model may show a reminder prompt once.
 */
package com.talvalia.learn.ui.lesson

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.talvalia.learn.domain.model.DialogueStep
import com.talvalia.learn.domain.model.ExerciseStep
import com.talvalia.learn.domain.model.ExplainStep
import com.talvalia.learn.domain.model.GrammarQuizStep
import com.talvalia.learn.domain.model.IntroStep
import com.talvalia.learn.domain.model.LessonStep
import com.talvalia.learn.domain.model.StoryStep
import com.talvalia.learn.domain.model.SummaryStep
import com.talvalia.learn.domain.model.VocabCardStep
import com.talvalia.learn.ui.components.BackTopBar
import com.talvalia.learn.ui.components.SoftProgressBar
import com.talvalia.learn.ui.components.LocalToastHost
import com.talvalia.learn.ui.components.rememberTtsManager
import com.talvalia.learn.ui.reminder.ReminderPromptDialog
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.InkMuted
import com.talvalia.learn.ui.theme.SoftBg

/**
 * Maps each step kind to a bilingual label for the top bar, with explain and grammar-quiz steps
 * sharing one label. Because there is no else branch, any new LessonStep kind has to be added here
 * before this when compiles.
 */
private fun phaseLabel(step: LessonStep): String = when (step) {
    is IntroStep -> "شروع · Intro"
    is VocabCardStep -> "واژه · Wort"
    is ExplainStep, is GrammarQuizStep -> "گرامر · Grammatik"
    is DialogueStep -> "مکالمه · Dialog"
    is StoryStep -> "خواندن · Lesen"
    is ExerciseStep -> "تمرین · Übung"
    is SummaryStep -> "جمع‌بندی · Zusammenfassung"
}

/**
 * Per-section player. Plays the steps of ONE section in sequence, showing a progress bar,
 * the phase of the current step and the running score in the top bar.
 */
@Composable
fun SectionPlayerScreen(
    levelId: String,
    lessonId: String,
    sectionId: String,
    onBack: () -> Unit,
    onFinished: () -> Unit = onBack,
    vm: LessonViewModel = hiltViewModel(),
) {
    // This is null if either the level or the lesson id matches nothing, and the fallback below
    // then shows an empty screen that has only a back bar.
    val lesson = vm.levels.firstOrNull { it.levelId == levelId }
        ?.lessons?.firstOrNull { it.lessonId == lessonId }
    val section = lesson?.sections?.firstOrNull { it.sectionId == sectionId }
    if (lesson == null || section == null) {
        Scaffold(topBar = { BackTopBar("بخش", onBack) }, containerColor = SoftBg) {}
        return
    }

    val steps = section.steps
    // Intro and summary steps are left out of the score. For example, intro, three exercises and
    // summary give 3. The minimum of 1 keeps the total from being 0, so a section with only intro
    // and summary shows x/1.
    val scoreable = steps.count {
        it is ExerciseStep || it is GrammarQuizStep || it is VocabCardStep ||
            it is DialogueStep || it is ExplainStep || it is StoryStep
    }.coerceAtLeast(1)

    // Keying on sectionId resets both the index and the score to 0 when another section is shown
    // in this same composition. The reminder flags below are not keyed this way.
    val indexState = remember(sectionId) { mutableIntStateOf(0) }
    val index by indexState
    val correctCountState = remember(sectionId) { mutableIntStateOf(0) }
    val correctCount by correctCountState
    var showReminder by remember { mutableStateOf(false) }
    var reminderChecked by remember { mutableStateOf(false) }
    val manager = rememberTtsManager()
    // getOrNull yields null once the index runs past the last step, and the phase label then shows
    // blank.
    val step = steps.getOrNull(index)
    // (index + 1) / size means the bar is already partly filled on the first step. With 4 steps it
    // goes 0.25, 0.5, 0.75, 1.0.
    val progress = if (steps.isEmpty()) 0f else (index + 1f) / steps.size
    val correctState = rememberUpdatedState(correctCount)
    val totalState = rememberUpdatedState(scoreable)

    // From the third step on, ask once whether the daily reminder prompt should be shown.
    LaunchedEffect(index) {
        // reminderChecked is set before the suspending call, so later index changes skip the check
        // even if this coroutine is cancelled.
        if (!reminderChecked && index >= 2) {
            reminderChecked = true
            if (vm.shouldAskReminder()) showReminder = true
        }
    }

    // Credit the section when the player leaves it; the counts are read through
    // rememberUpdatedState so the effect is keyed on the section only.
    val toastForLesson = LocalToastHost.current
    // The effect is disposed when sectionId changes or the screen leaves composition, including on
    // back navigation. That means a section is reported even if it was left early, with whatever
    // score it had then.
    DisposableEffect(sectionId) {
        // The done flag makes completeSection run at most once for each effect instance.
        var done = false
        onDispose {
            if (!done) {
                done = true
                vm.completeSection(
                    lesson, sectionId, correctState.value, totalState.value,
                    levelId = levelId,
                )
            }
        }
    }
    if (showReminder) ReminderPromptDialog({ showReminder = false })

    Scaffold(
        topBar = {
            Column(Modifier.background(SoftBg)) {
                BackTopBar(sectionDisplayTitle(section) + " · " + lesson.title, onBack)
                SoftProgressBar(progress, Modifier.padding(horizontal = 20.dp, vertical = 4.dp))
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = step?.let { phaseLabel(it) } ?: "",
                        color = BusuuBlue,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    Text(
                        "$correctCount/$scoreable",
                        color = InkMuted,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        },
        containerColor = SoftBg,
    ) { padding ->
        Box(Modifier.padding(padding).fillMaxSize().padding(horizontal = 20.dp)) {
            // Pairing the step with its index means two equal steps at different positions still
            // count as a new target and animate. Each new step fades in over 240 ms while sliding
            // in by a twelfth of the width. The old step fades out over 140 ms while sliding the
            // other way.
            AnimatedContent(
                targetState = step to index,
                modifier = Modifier.fillMaxSize(),
                transitionSpec = {
                    (fadeIn(tween(240)) + slideInHorizontally(tween(240)) { it / 12 }) togetherWith
                        (fadeOut(tween(140)) + slideOutHorizontally(tween(140)) { -it / 12 })
                },
                label = "sectionStep",
            ) { stepAndIndex ->
                SectionPlayerStepContent(
                    indexState, steps, vm, lesson, sectionId, levelId, correctState, totalState,
                    toastForLesson, section, onFinished, manager, correctCountState, scoreable,
                ).invoke(this, stepAndIndex)
            }
        }

    }
}
