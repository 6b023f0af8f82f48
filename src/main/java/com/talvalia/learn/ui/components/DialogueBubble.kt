/*
 * Draws one dialogue line as a full-width rounded bubble that stacks the speaker label, the German
 * line and a muted translation. The first flag picks a blue or teal background so that consecutive
 * speakers are told apart.
 */
package com.talvalia.learn.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.talvalia.learn.domain.model.DialogueLine
import com.talvalia.learn.ui.theme.BusuuBlueDark
import com.talvalia.learn.ui.theme.BusuuBlueSoft
import com.talvalia.learn.ui.theme.InkMuted
import com.talvalia.learn.ui.theme.TealSoft

/** One dialogue line: the speaker, the German text and its Persian translation; [first] speakers and the others alternate colours. */
@Composable
fun DialogueBubble(line: DialogueLine, first: Boolean) {
    // Clip before background gives the fill its 16 dp corners, and padding after it keeps the text
    // inside the coloured area.
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp))
            .background(if (first) BusuuBlueSoft else TealSoft).padding(12.dp),
    ) {
        Text(line.speaker, color = BusuuBlueDark, style = MaterialTheme.typography.labelLarge)
        // The German line goes through GermanText, while the speaker and the translation use plain
        // Text.
        GermanText(line.de, style = MaterialTheme.typography.bodyLarge)
        Text(line.fa, color = InkMuted, style = MaterialTheme.typography.bodyMedium)
    }
}
