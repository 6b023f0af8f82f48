/*
 * Renders two lesson steps in Compose: an explanation screen and a multiple-choice grammar quiz.
 * The explanation scrolls its content blocks above a fixed continue button. The quiz keeps its
 * selection and reveal flags in state keyed by step.id, so moving to another step clears both and
 * reshuffles the options. The remapped correct index from shuffleIndexedChoices drives the option
 * colours, the tip colour and the Boolean passed to onAnswer.
 */
package com.talvalia.learn.ui.lesson

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvalia.learn.domain.model.ExplainStep
import com.talvalia.learn.domain.model.GrammarQuizStep
import com.talvalia.learn.ui.components.ChoiceOption
import com.talvalia.learn.ui.components.ContentBlockView
import com.talvalia.learn.ui.components.GermanText
import com.talvalia.learn.ui.components.OptionState
import com.talvalia.learn.ui.components.SoftPrimaryButton
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.Danger
import com.talvalia.learn.ui.theme.Success
import com.talvalia.learn.util.shuffleIndexedChoices

@Composable
internal fun ExplainStepView(step: ExplainStep, onContinue: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives this scrolling column only the height the button and bottom spacer
        // leave free, so the button stays at the bottom however long the blocks are.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text("آموزش گرامر", style = MaterialTheme.typography.labelLarge, color = BusuuBlue)
            Text(step.title, style = MaterialTheme.typography.headlineSmall)
            Spacer(Modifier.height(4.dp))
            step.blocks.forEach { ContentBlockView(it) }
        }
        SoftPrimaryButton("ادامه", onContinue)
        Spacer(Modifier.height(16.dp))
    }
}

@Composable
internal fun GrammarQuizView(step: GrammarQuizStep, onAnswer: (correct: Boolean) -> Unit) {
    // Selecting an option only marks it; the check button reveals the answer, then advances.
    var selectedOption by remember(step.id) { mutableStateOf<Int?>(null) }
    var revealed by remember(step.id) { mutableStateOf(false) }

    // Shuffle the options once per question; the correct index follows the moved option.
    val shuffled = remember(step.id) { shuffleIndexedChoices(step.options, step.correctIndex, step.id) }

    // The check uses the shuffled index, not step.correctIndex: if the right answer moved from
    // position 0 to position 2, only a selection of 2 counts as correct.
    val isCorrect = selectedOption != null && selectedOption == shuffled.correctIndex

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text("کوییز گرامر", style = MaterialTheme.typography.labelLarge, color = BusuuBlue)

        // Any ASCII Latin letter sends the prompt to GermanText; a prompt with no letter in A–Z or
        // a–z uses plain Text.
        if (step.prompt.any { it in 'A'..'Z' || it in 'a'..'z' }) {
            GermanText(step.prompt, style = MaterialTheme.typography.headlineSmall)
        } else {
            Text(step.prompt, style = MaterialTheme.typography.headlineSmall)
        }

        shuffled.options.forEachIndexed { index, option ->
            val optionState = when {
                !revealed -> OptionState.Idle
                index == shuffled.correctIndex -> OptionState.Correct
                selectedOption == index -> OptionState.Wrong
                else -> OptionState.Idle
            }
            ChoiceOption(
                text = option,
                selected = selectedOption == index,
                state = optionState,
                onClick = { if (!revealed) selectedOption = index }
            )
        }

        // The tip appears only after reveal, coloured by whether the checked choice was right.
        if (revealed && step.tip.isNotBlank()) {
            Text(
                step.tip,
                style = MaterialTheme.typography.bodyMedium,
                color = if (isCorrect) Success else Danger
            )
        }

        val buttonLabel = if (revealed) "ادامه" else "بررسی"
        SoftPrimaryButton(
            text = buttonLabel,
            onClick = {
                if (!revealed) {
                    revealed = true
                } else {
                    // Because the button stays disabled until a selection exists, the reported
                    // result always comes from a real choice.
                    onAnswer(isCorrect)
                }
            },
            enabled = selectedOption != null
        )
    }
}
