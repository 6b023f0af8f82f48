/*
 * Renders one vocabulary step in Compose. It reads the item from the step and shows its fields in
 * a scrollable card. It hands the shared TtsManager to each SpeakButton so the word and its
 * example can be spoken. No state is kept here apart from the remembered scroll position, and
 * onNext runs only when the bottom button is pressed.
 */
package com.talvalia.learn.ui.lesson

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.talvalia.learn.domain.model.VocabCardStep
import com.talvalia.learn.ui.components.AppCard
import com.talvalia.learn.ui.components.GermanText
import com.talvalia.learn.ui.components.SoftPrimaryButton
import com.talvalia.learn.ui.components.SpeakButton
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.BusuuBlueDark
import com.talvalia.learn.ui.theme.InkMuted
import com.talvalia.learn.ui.theme.SoftBg
import com.talvalia.learn.util.TtsManager

// Lays out one vocabulary card with its German word, gender, Persian
// meaning and example, and a button to continue to the next step.
@Composable
internal fun VocabCardView(step: VocabCardStep, tts: TtsManager, onNext: () -> Unit) {
    // All displayed fields come from this single item, read once per composition.
    val vocab = step.item
    // The inner column takes weight(1f), so it gets only the height left after the button and
    // bottom spacer are measured, and a long card cannot push the button off screen.
    Column(
        modifier = Modifier.fillMaxSize().padding(vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the card area scrolls; the button below stays in place.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fixed Persian heading in the accent color, shown above every card.
            Text("واژه جدید", style = MaterialTheme.typography.labelLarge, color = BusuuBlue)
            Spacer(Modifier.height(24.dp))
            AppCard {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The gender label shows only when it is non-null and non-blank, so a value
                    // like "  " adds no empty line, while the 6dp spacer below stays in every
                    // case.
                    vocab.gender?.takeIf { it.isNotBlank() }?.let {
                        Text(it, style = MaterialTheme.typography.labelLarge, color = BusuuBlue)
                    }
                    Spacer(Modifier.height(6.dp))
                    // German word with a button that speaks it.
                    Row(verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        GermanText(text = vocab.german, style = MaterialTheme.typography.headlineLarge)
                        // Speech prefers audioText and falls back to the shown word when it is
                        // blank, so audioText "" with german "Haus" speaks "Haus".
                        SpeakButton(text = vocab.audioText.ifBlank { vocab.german }, tts = tts)
                    }
                    // The Persian meaning is always shown, even when it is empty.
                    Text(vocab.persian, style = MaterialTheme.typography.titleLarge, color = InkMuted)
                    // The whole example box depends on exampleDe, so exampleFa is never shown when
                    // exampleDe is blank.
                    if (vocab.exampleDe.isNotBlank()) {
                        Spacer(Modifier.height(14.dp))
                        // Clipping before background gives the tint rounded corners, and padding
                        // after background keeps the 14dp inset inside the tinted area.
                        Box(
                            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp))
                                .background(SoftBg).padding(14.dp)
                        ) {
                            Column(horizontalAlignment = Alignment.Start) {
                                Row(verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start) {
                                    // weight(1f) lets a long sentence wrap and keeps the 34dp
                                    // speak button at the end of the row.
                                    GermanText(vocab.exampleDe, style = MaterialTheme.typography.titleMedium,
                                        color = BusuuBlueDark, modifier = Modifier.weight(1f))
                                    SpeakButton(text = vocab.exampleDe, tts = tts, size = 34.dp)
                                }
                                Text(vocab.exampleFa, style = MaterialTheme.typography.bodySmall)
                            }
                        }
                    }
                }
            }
        }
        // The button calls onNext directly and takes no other action in this view.
        SoftPrimaryButton("یاد گرفتم، بعدی", onNext)
        Spacer(Modifier.height(16.dp))
    }
}
