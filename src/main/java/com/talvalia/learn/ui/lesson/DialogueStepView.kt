/*
 * Renders one dialogue step as a scrolling list under a title, with a completion button below it.
 * Each dialogue line becomes a bubble with a speak button that reads the line's de text through
 * the shared manager. The composable keeps no state of its own and only reports completion through
 * onComplete.
 */
package com.talvalia.learn.ui.lesson

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvalia.learn.domain.model.DialogueStep
import com.talvalia.learn.ui.components.DialogueBubble
import com.talvalia.learn.ui.components.SoftPrimaryButton
import com.talvalia.learn.ui.components.SpeakButton
import com.talvalia.learn.util.TtsManager

// ───────────────── Dialogue step ─────────────────

@Composable
internal fun DialogueStepView(step: DialogueStep, manager: TtsManager, onComplete: () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        // Weight 1f gives this column all the height the button and spacer leave, so long
        // dialogues scroll here while the button stays on screen.
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(step.title, style = MaterialTheme.typography.headlineSmall)
            step.lines.forEachIndexed { i, line ->
                // Alternate bubble placement between lines
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                    // The flag is true for even indices (0, 2, 4…) and false for odd ones, so the
                    // first line takes the even-side placement.
                    Column(Modifier.weight(1f)) { DialogueBubble(line, i % 2 == 0) }
                    SpeakButton(line.de, manager, size = 36.dp)
                }
            }
        }
        // Tapping it calls onComplete directly, with no check that any line was played.
        SoftPrimaryButton(
            text = "مکالمه را خواندم",
            onClick = onComplete,
        )
        Spacer(Modifier.height(16.dp))
    }
}
