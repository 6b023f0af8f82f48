/*
 * Renders one StoryStep as a lesson screen, with a scrolling column of titles and sentence cards
 * above a continue button that stays at the bottom. Each German sentence gets a SpeakButton that
 * receives the same text and the caller's TtsManager, and onContinue is passed straight through to
 * the button.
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
import com.talvalia.learn.domain.model.StoryStep
import com.talvalia.learn.ui.components.AppCard
import com.talvalia.learn.ui.components.GermanText
import com.talvalia.learn.ui.components.SoftPrimaryButton
import com.talvalia.learn.ui.components.SpeakButton
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.BusuuBlueDark
import com.talvalia.learn.ui.theme.InkMuted
import com.talvalia.learn.util.TtsManager

// Story step screen: Persian and German titles, a card per sentence, and the continue button.

@Composable
internal fun StoryStepView(
    step: StoryStep,
    tts: TtsManager,
    onContinue: () -> Unit,
) {
    // The inner column's weight(1f) takes all height left after the button and bottom spacer, so
    // long stories scroll while the button stays visible.
    Column(Modifier.fillMaxSize()) {
        // Padding comes after verticalScroll, so the 8dp sits inside the scrolled content and
        // scrolls away with it.
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(step.titleFa, style = MaterialTheme.typography.headlineSmall)
            // A blank German title, whether empty or whitespace, is skipped rather than leaving an
            // empty line.
            if (step.titleDe.isNotBlank()) {
                Text(
                    step.titleDe,
                    style = MaterialTheme.typography.titleMedium,
                    color = BusuuBlue,
                )
            }
            // An empty sentence list leaves only the titles above the button.
            step.sentences.forEach { s ->
                AppCard {
                    Row(verticalAlignment = Alignment.Top) {
                        // The weight lets the German text fill the row width left by the fixed
                        // 34dp speak button.
                        GermanText(s.de, Modifier.weight(1f).padding(end = 14.dp), MaterialTheme.typography.titleMedium, BusuuBlueDark)
                        SpeakButton(s.de, tts, size = 34.dp)
                    }
                    Spacer(Modifier.height(8.dp))
                    Text(s.fa, style = MaterialTheme.typography.bodyMedium, color = InkMuted)
                }
            }
        }
        SoftPrimaryButton("خواندم · Weiter", onContinue)
        Spacer(Modifier.height(16.dp))
    }
}
