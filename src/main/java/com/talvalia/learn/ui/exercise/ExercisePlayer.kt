/*
 * Renders one lesson exercise and tells the caller, through onContinue, whether the learner
 * answered it correctly. ExercisePlayer picks a player for the exercise's subtype. Each player
 * keeps its own selection and a checked flag in state keyed by exercise.id, so a new exercise
 * starts fresh. Every player uses the same two-step button: the first press sets checked, which
 * reveals option colouring and a FeedbackBar, and the next press calls onContinue with the result.
 * The translate and word-order players compare answers through normalize, and the match and
 * word-order players draw their own chips.
 */
package com.talvalia.learn.ui.exercise

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.talvalia.learn.domain.model.Exercise
import com.talvalia.learn.domain.model.FillBlank
import com.talvalia.learn.domain.model.Match
import com.talvalia.learn.domain.model.MultipleChoice
import com.talvalia.learn.domain.model.Translate
import com.talvalia.learn.domain.model.WordOrder
import com.talvalia.learn.ui.components.ChoiceOption
import com.talvalia.learn.ui.components.GermanText
import com.talvalia.learn.ui.components.LtrContent
import com.talvalia.learn.ui.components.OptionState
import com.talvalia.learn.ui.components.SoftPrimaryButton
import com.talvalia.learn.ui.theme.BorderSoft
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.BusuuBlueDark
import com.talvalia.learn.ui.theme.BusuuBlueSoft
import com.talvalia.learn.ui.theme.CardWhite
import com.talvalia.learn.ui.theme.Danger
import com.talvalia.learn.ui.theme.DangerSoft
import com.talvalia.learn.ui.theme.Ink
import com.talvalia.learn.ui.theme.InkMuted
import com.talvalia.learn.ui.theme.Success
import com.talvalia.learn.ui.theme.SuccessSoft
import com.talvalia.learn.ui.theme.Teal
import com.talvalia.learn.ui.theme.TealSoft
import com.talvalia.learn.util.shuffleIndexedChoices
import com.talvalia.learn.util.shuffleStringChoices

/**
 * Passes onContinue unchanged to the player chosen by the exercise's runtime type, so the caller
 * hears back only when the learner presses the button again after checking.
 */
@Composable
fun ExercisePlayer(
    exercise: Exercise,
    onContinue: (correct: Boolean) -> Unit,
) {
    when (exercise) {
        is MultipleChoice -> MultipleChoicePlayer(exercise, onContinue)
        is FillBlank -> FillBlankPlayer(exercise, onContinue)
        is Translate -> TranslatePlayer(exercise, onContinue)
        is Match -> MatchPlayer(exercise, onContinue)
        is WordOrder -> WordOrderPlayer(exercise, onContinue)
    }
}

// ─── Shared UI ───────────────────────────────────────────────

@Composable
private fun FeedbackBar(correct: Boolean, message: String, germanHint: String? = null) {
    // Visibility is fixed at true, so the fade-in plays when the bar first enters composition,
    // which happens once the calling player's checked flag is set.
    AnimatedVisibility(visible = true, enter = fadeIn(), exit = fadeOut()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(if (correct) SuccessSoft else DangerSoft)
                .padding(14.dp),
        ) {
            // The headline text and its colour depend only on correct. The message and hint below
            // it do not change them.
            Text(
                if (correct) "درست بود" else "اشتباه بود",
                color = if (correct) Success else Danger,
                style = MaterialTheme.typography.titleMedium,
            )
            // A non-blank germanHint takes priority over message and is drawn with GermanText.
            // When both are passed, as WordOrderPlayer does for a wrong answer, only the hint
            // appears. A null or blank hint falls back to message, and a blank message adds
            // nothing under the headline.
            if (!germanHint.isNullOrBlank()) {
                Spacer(Modifier.height(4.dp))
                Text("درست:", color = Ink, style = MaterialTheme.typography.bodyMedium)
                GermanText(germanHint, style = MaterialTheme.typography.bodyLarge, color = Ink)
            } else if (message.isNotBlank()) {
                Spacer(Modifier.height(4.dp))
                Text(message, color = Ink, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

// ─── Multiple Choice ────────────────────────────────────────

@Composable
private fun MultipleChoicePlayer(
    exercise: MultipleChoice,
    onContinue: (Boolean) -> Unit,
) {
    // Keying on exercise.id resets the selection and the check when a different exercise arrives.
    // Recompositions of the same exercise keep the learner's choice.
    var selected by remember(exercise.id) { mutableStateOf<Int?>(null) }
    var checked by remember(exercise.id) { mutableStateOf(false) }
    // Options are reordered once per exercise id. The code reads shuffled.correctIndex as the
    // right answer's position inside shuffled.options, so selection, colouring and correctness all
    // use indices of the shuffled list and never of exercise.options.
    val shuffled = remember(exercise.id) {
        shuffleIndexedChoices(exercise.options, exercise.correctIndex, exercise.id)
    }
    // A null selection counts as wrong. Example: if the right answer lands at position 2,
    // selecting 2 gives true and selecting 0 gives false.
    val correct = selected != null && selected == shuffled.correctIndex

    Column(
        Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("تمرین", color = BusuuBlue, style = MaterialTheme.typography.labelLarge)
        Text(exercise.questionFa, style = MaterialTheme.typography.headlineSmall)
        exercise.questionDe?.takeIf { it.isNotBlank() }?.let { q ->
            GermanText(q, style = MaterialTheme.typography.bodyMedium, color = InkMuted)
        }
        Spacer(Modifier.height(4.dp))
        shuffled.options.forEachIndexed { i, opt ->
            val state = when {
                // Before checking, every option is neutral. After checking, the right option turns
                // Correct even if it was not picked, and only the learner's own wrong pick turns
                // Wrong.
                !checked -> OptionState.Idle
                i == shuffled.correctIndex -> OptionState.Correct
                i == selected -> OptionState.Wrong
                else -> OptionState.Idle
            }
            // Taps after checking are ignored, so the graded answer cannot change before
            // onContinue runs.
            ChoiceOption(
                text = opt,
                selected = selected == i,
                state = state,
                onClick = { if (!checked) selected = i },
            )
        }
        if (checked) {
            FeedbackBar(correct, exercise.explanation)
        }
        // One button serves both steps. The first press works only with a selection and sets
        // checked; the second press reports correct.
        SoftPrimaryButton(
            text = if (checked) "ادامه" else "بررسی",
            onClick = {
                if (!checked) {
                    if (selected != null) checked = true
                } else {
                    onContinue(correct)
                }
            },
            enabled = selected != null,
            containerColor = if (checked && !correct) BusuuBlue else if (!checked) BusuuBlue else Success,
        )
    }
}

// ─── Fill Blank ──────────────────────────────────────────────

@Composable
private fun FillBlankPlayer(
    exercise: FillBlank,
    onContinue: (Boolean) -> Unit,
) {
    var selected by remember(exercise.id) { mutableStateOf<String?>(null) }
    var checked by remember(exercise.id) { mutableStateOf(false) }
    // When exercise.options is empty, the choices are built from the answer plus its alternatives,
    // with duplicates removed and capped at four, then shuffled. Supplied options are shuffled as
    // given.
    val shuffledOptions = remember(exercise.id) {
        shuffleStringChoices(
            exercise.options.ifEmpty {
                listOf(exercise.answer, *exercise.alternatives.toTypedArray()).distinct().take(4)
            },
            exercise.id,
        )
    }
    // Accepted answers are trimmed and lower-cased into a set. For example, " Haus" and "haus"
    // both match an answer of "Haus".
    val accepted = remember(exercise.id) {
        listOf(exercise.answer, *exercise.alternatives.toTypedArray())
            .map { it.trim().lowercase() }
            .toSet()
    }
    // The selection is normalised the same way. The == true check turns a null selection into
    // false.
    val correct = selected?.trim()?.lowercase()?.let { it in accepted } == true

    Column(
        Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("جای خالی", color = BusuuBlue, style = MaterialTheme.typography.labelLarge)
        if (exercise.hint.isNotBlank()) {
            Text(exercise.hint, color = InkMuted, style = MaterialTheme.typography.bodySmall)
        }
        GermanText(
            exercise.sentence.replace("_____", "______"),
            style = MaterialTheme.typography.headlineSmall,
        )
        shuffledOptions.forEach { opt ->
            val state = when {
                !checked -> OptionState.Idle
                // After checking, every option found in the accepted set turns Correct. So several
                // chips can go green when alternatives also appear among the options.
                opt.trim().lowercase() in accepted -> OptionState.Correct
                opt == selected -> OptionState.Wrong
                else -> OptionState.Idle
            }
            ChoiceOption(
                text = opt,
                selected = selected == opt,
                state = state,
                onClick = { if (!checked) selected = opt },
            )
        }
        if (checked) {
            // A wrong pick is shown exercise.answer as the right text, even when an accepted
            // alternative was also offered.
            FeedbackBar(
                correct,
                if (correct) "" else "پاسخ درست: ${exercise.answer}",
            )
        }
        SoftPrimaryButton(
            text = if (checked) "ادامه" else "بررسی",
            onClick = {
                if (!checked) {
                    if (selected != null) checked = true
                } else {
                    onContinue(correct)
                }
            },
            enabled = selected != null,
        )
    }
}

// ─── Translate ───────────────────────────────────────────────

@Composable
private fun TranslatePlayer(
    exercise: Translate,
    onContinue: (Boolean) -> Unit,
) {
    var selected by remember(exercise.id) { mutableStateOf<String?>(null) }
    var checked by remember(exercise.id) { mutableStateOf(false) }
    // The correct answer and each accepted answer go through normalize. A pick then matches
    // regardless of case, outer spaces or the punctuation normalize strips.
    val accepted = remember(exercise.id) {
        (listOf(exercise.correctAnswer) + exercise.acceptedAnswers)
            .map { normalize(it) }
            .toSet()
    }
    // With no options supplied, the only choice is the correct answer. distinct() keeps a repeated
    // option from showing twice.
    val options = remember(exercise.id) {
        val base = exercise.options.ifEmpty { listOf(exercise.correctAnswer) }
        shuffleStringChoices(base.distinct(), exercise.id)
    }
    // A null selection yields false. Otherwise the normalised pick must be in the accepted set.
    val correct = selected?.let { normalize(it) in accepted } == true

    Column(
        Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Only the exact value "fa-to-de" selects the first prompt and shows the source as plain
        // Text. Any other direction value gets the second prompt, with the source drawn by
        // GermanText.
        val prompt = if (exercise.direction == "fa-to-de") "به آلمانی ترجمه کن" else "به فارسی ترجمه کن"
        Text(prompt, color = BusuuBlue, style = MaterialTheme.typography.labelLarge)
        if (exercise.direction == "fa-to-de") {
            Text(exercise.sourceText, style = MaterialTheme.typography.headlineSmall)
        } else {
            GermanText(exercise.sourceText, style = MaterialTheme.typography.headlineSmall)
        }
        options.forEach { opt ->
            val state = when {
                !checked -> OptionState.Idle
                // As in FillBlankPlayer, after checking every option that normalises into the
                // accepted set turns Correct, not just the one the learner chose.
                normalize(opt) in accepted -> OptionState.Correct
                opt == selected -> OptionState.Wrong
                else -> OptionState.Idle
            }
            ChoiceOption(
                text = opt,
                selected = selected == opt,
                state = state,
                onClick = { if (!checked) selected = opt },
            )
        }
        if (checked) {
            FeedbackBar(correct, if (correct) "" else "پاسخ درست: ${exercise.correctAnswer}")
        }
        SoftPrimaryButton(
            text = if (checked) "ادامه" else "بررسی",
            onClick = {
                if (!checked) {
                    if (selected != null) checked = true
                } else {
                    onContinue(correct)
                }
            },
            enabled = selected != null,
        )
    }
}

/**
 * Builds a lenient comparison key. It trims, lower-cases, maps ß to s, and removes periods,
 * exclamation marks, and both the Latin and the Arabic-script question mark. Example: " Guten Tag!
 * " becomes "guten tag".
 */
private fun normalize(s: String): String =
    s.trim().lowercase()
        .replace("ß", "s")
        .replace(".", "")
        .replace("!", "")
        .replace("؟", "")
        .replace("?", "")

// ─── Match pairs ─────────────────────────────────────────────

@Composable
private fun MatchPlayer(
    exercise: Match,
    onContinue: (Boolean) -> Unit,
) {
    // The left column keeps the pair order. The right column is shuffled once per exercise id,
    // with no seed.
    val left = remember(exercise.id) { exercise.pairs.map { it.left } }
    val right = remember(exercise.id) { exercise.pairs.map { it.right }.shuffled() }
    // Holds the left word waiting for a partner. While it is null, taps on the right column change
    // nothing.
    var pendingLeft by remember(exercise.id) { mutableStateOf<String?>(null) }

    // Keyed by left text, this map receives only confirmed correct pairs, because a wrong guess
    // goes to wrongPair and is never stored here.
    var mapping by remember(exercise.id) { mutableStateOf<Map<String, String>>(emptyMap()) }
    // Keeps the last failed attempt so both of its chips show red. It clears when a left word is
    // picked or a correct match is made.
    var wrongPair by remember(exercise.id) { mutableStateOf<Pair<String, String>?>(null) }
    var checked by remember(exercise.id) { mutableStateOf(false) }
    val expected = remember(exercise.id) {
        exercise.pairs.associate { it.left to it.right }
    }
    // Every pair counts as matched once mapping has one entry per pair. allCorrect then checks
    // each entry against expected again.
    val allMatched = mapping.size == exercise.pairs.size
    val allCorrect = allMatched && mapping.all { (l, r) -> expected[l] == r }

    Column(
        Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("جفت‌ها را وصل کن", color = BusuuBlue, style = MaterialTheme.typography.labelLarge)
        Text(
            "اول یک کلمهٔ آلمانی، بعد معنی فارسی‌اش را بزن",
            color = InkMuted,
            style = MaterialTheme.typography.bodySmall,
        )

        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                left.forEach { word ->
                    val matched = mapping.containsKey(word)
                    MatchChip(
                        text = word,
                        selected = pendingLeft == word,
                        matched = matched,
                        wrong = wrongPair?.first == word,
                        onClick = {
                            if (!matched && !checked) {
                                // Picking a new left word also clears the red highlight from the
                                // previous wrong attempt.
                                pendingLeft = word
                                wrongPair = null
                            }
                        },
                    )
                }
            }
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                right.forEach { meaning ->
                    val matched = mapping.containsValue(meaning)
                    MatchChip(
                        text = meaning,
                        selected = false,
                        matched = matched,
                        wrong = wrongPair?.second == meaning,
                        onClick = {
                            if (!matched && !checked) {
                                // With no left word pending, the tap returns from the click lambda
                                // without changing state.
                                val lw = pendingLeft ?: return@MatchChip
                                // A correct guess is added to mapping and both chips turn green. A
                                // wrong guess is stored in wrongPair so both chips turn red, and
                                // the pending word is dropped, so the learner must pick a left
                                // word again.
                                if (expected[lw] == meaning) {
                                    mapping = mapping + (lw to meaning)
                                    pendingLeft = null
                                    wrongPair = null
                                } else {
                                    wrongPair = lw to meaning
                                    pendingLeft = null
                                }
                            }
                        },
                    )
                }
            }
        }

        if (checked) {
            FeedbackBar(allCorrect, if (allCorrect) "همه جفت‌ها درست بود" else "بعضی جفت‌ها اشتباه است")
        }

        SoftPrimaryButton(
            text = when {
                // The label goes through three stages: a prompt to finish while pairs remain, then
                // the check label, then the continue label. The button stays disabled until every
                // pair is matched.
                !allMatched -> "همه جفت‌ها را وصل کن"
                !checked -> "بررسی"
                else -> "ادامه"
            },
            onClick = {
                when {
                    !allMatched -> Unit
                    !checked -> checked = true
                    else -> onContinue(allCorrect)
                }
            },
            enabled = allMatched,
        )
    }
}

@Composable
private fun MatchChip(
    text: String,
    selected: Boolean,
    matched: Boolean,
    wrong: Boolean,
    onClick: () -> Unit,
) {
    // Colour priority is matched, then wrong, then selected. A matched chip therefore never shows
    // red or the selected tint; the border and text colours below follow the same order.
    val bg = when {
        matched -> SuccessSoft
        wrong -> DangerSoft
        selected -> BusuuBlueSoft
        else -> CardWhite
    }
    val borderColor = when {
        matched -> Success
        wrong -> Danger
        selected -> BusuuBlue
        else -> BorderSoft
    }
    Box(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(bg)
            .border(
                width = 1.5.dp,
                color = borderColor,
                shape = RoundedCornerShape(12.dp),
            )
            .clickable(onClick = onClick)
            .padding(12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text,
            color = when {
                matched -> Success
                wrong -> Danger
                selected -> BusuuBlueDark
                else -> Ink
            },
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Medium,
        )
    }
}

// ─── Word Order ──────────────────────────────────────────────

@Composable
private fun WordOrderPlayer(
    exercise: WordOrder,
    onContinue: (Boolean) -> Unit,
) {
    // Words are shuffled once per exercise id. remaining starts as that list and built starts
    // empty. Each tap moves exactly one word between the two, so together they hold the same
    // words.
    val words = remember(exercise.id) { exercise.words.shuffled() }
    var remaining by remember(exercise.id) { mutableStateOf(words) }
    var built by remember(exercise.id) { mutableStateOf<List<String>>(emptyList()) }
    var checked by remember(exercise.id) { mutableStateOf(false) }
    // Recomputed on every recomposition: built is joined with single spaces and both sides go
    // through normalize. Example: built [Ich, bin, müde] gives "ich bin müde", which equals
    // normalize("Ich bin müde.").
    val correct = normalize(built.joinToString(" ")) == normalize(exercise.correctSentence)

    Column(
        Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("ترتیب کلمات", color = BusuuBlue, style = MaterialTheme.typography.labelLarge)
        if (exercise.translationFa.isNotBlank()) {
            Text(exercise.translationFa, color = InkMuted, style = MaterialTheme.typography.bodyMedium)
        }
        Text(
            "جمله را بساز — از چپ به راست",
            style = MaterialTheme.typography.headlineSmall,
        )

        // German sentence line must stay LTR even when app locale is RTL.
        LtrContent {
            // Built row
            Box(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(CardWhite)
                    .border(1.5.dp, BorderSoft, RoundedCornerShape(12.dp))
                    .padding(12.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                if (built.isEmpty()) {
                    Text(
                        "روی کلمات بزن تا اینجا بیاید",
                        color = InkMuted,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                } else {
                    @OptIn(ExperimentalLayoutApi::class)
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // A word is removed by index, not by value, so with a repeated word only
                        // the tapped copy leaves. It goes back to the end of the pool, not to its
                        // old slot.
                        built.forEachIndexed { index, word ->
                            WordChip(
                                text = word,
                                isUsed = true,
                                enabled = !checked,
                                onClick = {
                                    built = built.filterIndexed { i, _ -> i != index }
                                    remaining = remaining + word
                                },
                            )
                        }
                    }
                }
            }
        }

        // Word pool
        LtrContent {
            @OptIn(ExperimentalLayoutApi::class)
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // A tapped pool word is appended to the end of the sentence. Removing by index
                // again keeps duplicate words apart.
                remaining.forEachIndexed { index, w ->
                    WordChip(
                        text = w,
                        isUsed = false,
                        enabled = !checked,
                        onClick = {
                            remaining = remaining.filterIndexed { i, _ -> i != index }
                            built = built + w
                        },
                    )
                }
            }
        }

        if (checked) {
            // For a wrong answer both message and germanHint are passed. FeedbackBar shows only
            // the hint, drawn through GermanText.
            FeedbackBar(
                correct,
                if (correct) "" else "درست: ${exercise.correctSentence}",
                germanHint = if (correct) null else exercise.correctSentence,
            )
        }
        // Checking needs just one placed word. An incomplete sentence fails the comparison and is
        // reported as wrong.
        SoftPrimaryButton(
            text = if (checked) "ادامه" else "بررسی",
            onClick = {
                if (!checked) {
                    if (built.isNotEmpty()) checked = true
                } else {
                    onContinue(correct)
                }
            },
            enabled = built.isNotEmpty(),
        )
    }
}

@Composable
internal fun WordChip(
    text: String,
    isUsed: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // isUsed picks the teal look for chips in the built row. When enabled is false, clicks are
    // ignored but the colours stay the same.
    Box(
        Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(if (isUsed) TealSoft else CardWhite)
            .border(
                width = 1.5.dp,
                color = if (isUsed) Teal else BorderSoft,
                shape = RoundedCornerShape(12.dp),
            )
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        GermanText(
            text,
            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Medium),
        )
    }
}
