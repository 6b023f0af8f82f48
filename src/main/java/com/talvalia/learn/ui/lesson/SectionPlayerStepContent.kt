/*
 * Picks the view for the current step of a lesson section and wires each view's completion
 * callback. An instance serves as the content lambda of an AnimatedContent and receives the step
 * paired with its index. Most callbacks first hand a result to markStepResult and then call
 * goToNextStep with the shared index state, so the order of steps in the list drives the flow.
 * Intro steps only advance, the summary only saves, and a null step shows fixed text. The section
 * identifiers and count states pass unchanged into every helper call.
 */
package com.talvalia.learn.ui.lesson

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvalia.learn.domain.model.DialogueStep
import com.talvalia.learn.domain.model.ExerciseStep
import com.talvalia.learn.domain.model.ExplainStep
import com.talvalia.learn.domain.model.GrammarQuizStep
import com.talvalia.learn.domain.model.IntroStep
import com.talvalia.learn.domain.model.Lesson
import com.talvalia.learn.domain.model.LessonSection
import com.talvalia.learn.domain.model.LessonStep
import com.talvalia.learn.domain.model.StoryStep
import com.talvalia.learn.domain.model.SummaryStep
import com.talvalia.learn.domain.model.VocabCardStep
import com.talvalia.learn.ui.components.ToastHostState
import com.talvalia.learn.ui.exercise.ExercisePlayer
import com.talvalia.learn.ui.theme.InkMuted
import com.talvalia.learn.util.TtsManager

// Renders the current step of a section inside the player's AnimatedContent.
internal class SectionPlayerStepContent(
    private val indexState: MutableIntState,
    private val steps: List<LessonStep>,
    private val vm: LessonViewModel,
    private val lesson: Lesson,
    private val sectionId: String,
    private val levelId: String,
    private val correctState: State<Int?>,
    private val totalState: State<Int?>,
    private val toast: ToastHostState,
    private val section: LessonSection,
    private val onFinished: () -> Unit,
    private val tts: TtsManager,
    private val correctCountState: MutableIntState,
    private val scoreable: Int,
) : @Composable (AnimatedContentScope, Pair<LessonStep?, Int>) -> Unit {
    /**
     * Runs as composable content, so it is called again whenever AnimatedContent recomposes or
     * swaps targets; the callbacks it builds capture the constructor values.
     */
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        stepAndIndex: Pair<LessonStep?, Int>,
    ) {
        val step = stepAndIndex.first
        // A null step is handled by its own branch at the end rather than being skipped.
        when (step) {
                is IntroStep -> {
                    // Intro passes no result, so correctCountState is not touched before
                    // advancing.
                    IntroStepView(step, { goToNextStep(steps, indexState, vm, lesson, sectionId, levelId, correctState, totalState, toast, section, onFinished) })
                }
                is VocabCardStep -> {
                    VocabCardView(step, tts, {
                        // Vocab cards always pass true, whatever the learner did in the view.
                        markStepResult(correctCountState, vm, lesson, sectionId, levelId, correctState, totalState, toast, section, onFinished, true)
                        // The result is recorded before advancing, so the next step renders after
                        // this step's outcome has been passed on.
                        goToNextStep(steps, indexState, vm, lesson, sectionId, levelId, correctState, totalState, toast, section, onFinished)
                    })
                }
                is ExplainStep -> {
                    ExplainStepView(step, {
                        // Explain steps pass a fixed true result, like vocab cards.
                        markStepResult(correctCountState, vm, lesson, sectionId, levelId, correctState, totalState, toast, section, onFinished, true,)
                        goToNextStep(steps, indexState, vm, lesson, sectionId, levelId, correctState, totalState, toast, section, onFinished)
                    })
                }
                is GrammarQuizStep -> {
                    // This is the only non-exercise branch where the view decides the result. Its
                    // ok flag goes straight to markStepResult.
                    GrammarQuizView(step, { ok ->
                        markStepResult(correctCountState, vm, lesson, sectionId, levelId, correctState, totalState, toast, section, onFinished, ok)
                        // The quiz advances on either outcome, so a wrong answer does not repeat
                        // the step.
                        goToNextStep(steps, indexState, vm, lesson, sectionId, levelId, correctState, totalState, toast, section, onFinished)
                    })
                }
                is DialogueStep -> {
                    DialogueStepView(step, tts, {
                        // Dialogue steps pass a fixed true result. They share the tts manager with
                        // vocab and story views.
                        markStepResult(correctCountState, vm, lesson, sectionId, levelId, correctState, totalState, toast, section, onFinished, true)
                        goToNextStep(steps, indexState, vm, lesson, sectionId, levelId, correctState, totalState, toast, section, onFinished)
                    })
                }
                is StoryStep -> {
                    StoryStepView(step, tts, {
                        // Story steps record true and then advance, in the same order as the other
                        // fixed-result branches.
                        markStepResult(correctCountState, vm, lesson, sectionId, levelId, correctState, totalState, toast, section, onFinished, true)
                        goToNextStep(steps, indexState, vm, lesson, sectionId, levelId, correctState, totalState, toast, section, onFinished)
                    })
                }
                is ExerciseStep -> {
                    // Exercises get extra framing: 8dp above, 16dp below, no side padding, and
                    // content pinned to the top start.
                    Column(Modifier.fillMaxSize().padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 16.dp), Arrangement.Top, Alignment.Start) {
                        // The exercise's ok flag is recorded the same way as a quiz answer.
                        ExercisePlayer(step.exercise, { ok ->
                            markStepResult(correctCountState, vm, lesson, sectionId, levelId, correctState, totalState, toast, section, onFinished, ok,)
                            goToNextStep(steps, indexState, vm, lesson, sectionId, levelId, correctState, totalState, toast, section, onFinished)
                        })
                    }
                }
                is SummaryStep -> {
                    // The summary shows the running correct count against scoreable. Its action
                    // saves through saveSectionProgress with onFinished and does not call
                    // the next-step function, so the index never moves past the summary here.
                    SummaryStepView(step, correctCountOf(correctCountState), scoreable, {
                        // The trailing true matches the value the fixed-result branches pass to
                        // markStepResult.
                        saveSectionProgress(vm, lesson, sectionId, levelId, correctState, totalState, toast, section, onFinished, true,)
                    })
                }
                null -> {
                    // The literal is drawn in InkMuted and takes no data from the section.
                    Text("تمام", color = InkMuted)
                }
            }
    }
}
