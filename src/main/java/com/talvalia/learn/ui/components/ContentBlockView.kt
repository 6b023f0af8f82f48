/*
 * Maps each ContentBlock subtype to its own layout: headings and paragraphs as plain text, lists
 * with numbers or bullets, and warnings in a tinted box. Reveal blocks hide their answer behind a
 * button, German passages sit in a blue box, and dialogues become alternating bubbles. German text
 * is drawn through GermanText, everything else through Text.
 */
package com.talvalia.learn.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.talvalia.learn.domain.model.ContentBlock
import com.talvalia.learn.domain.model.DialogueBlock
import com.talvalia.learn.domain.model.GermanBlockContent
import com.talvalia.learn.domain.model.HeadingBlock
import com.talvalia.learn.domain.model.ListBlock
import com.talvalia.learn.domain.model.ParagraphBlock
import com.talvalia.learn.domain.model.RevealBlock
import com.talvalia.learn.domain.model.WarningBlock
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.BusuuBlueSoft
import com.talvalia.learn.ui.theme.InkMuted
import com.talvalia.learn.ui.theme.Warning
import com.talvalia.learn.ui.theme.WarningSoft

/** One block of an explanation step, drawn by its kind. */
@Composable
fun ContentBlockView(block: ContentBlock) {
    // Headings of level 1 or below use titleLarge, and every deeper level shares titleMedium.
    when (block) {
        is HeadingBlock -> Text(
            block.text,
            style = if (block.level <= 1) MaterialTheme.typography.titleLarge else MaterialTheme.typography.titleMedium,
        )
        is ParagraphBlock -> Text(block.text, style = MaterialTheme.typography.bodyLarge)
        is ListBlock -> Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Ordered lists number from 1 using the item's index, so the third item reads "3."
            // followed by its text. Unordered items get a bullet instead.
            block.items.forEachIndexed { i, item ->
                Text(if (block.ordered) "${i + 1}. $item" else "•  $item", style = MaterialTheme.typography.bodyLarge)
            }
        }
        is WarningBlock -> Text(
            "⚠️ ${block.text}",
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(WarningSoft).padding(12.dp),
            color = Warning,
            style = MaterialTheme.typography.bodyMedium,
        )
        is RevealBlock -> Column {
            // Keyed on the block, so a new RevealBlock starts hidden again instead of inheriting
            // the previous block's flag. Plain remember does not keep the flag across
            // configuration changes.
            var shown by remember(block) { mutableStateOf(false) }
            Text(block.prompt, style = MaterialTheme.typography.bodyLarge)
            // A blank hint draws nothing.
            if (block.hint.isNotBlank()) Text(block.hint, color = InkMuted, style = MaterialTheme.typography.bodyMedium)
            // Nothing sets shown back to false, so the answer stays visible until the block
            // changes or leaves composition.
            if (shown) GermanText(block.answer, color = BusuuBlue, style = MaterialTheme.typography.titleMedium)
            else TextButton(onClick = { shown = true }) { Text("نمایش پاسخ") }
        }
        is GermanBlockContent -> Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(BusuuBlueSoft).padding(12.dp),
        ) {
            block.lines.forEach { GermanText(it, style = MaterialTheme.typography.bodyLarge) }
        }
        is DialogueBlock -> Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Bubble colours follow line position, not speaker name: even indices (0, 2, …) get
            // the first colour and odd ones the second.
            block.lines.forEachIndexed { i, line -> DialogueBubble(line, i % 2 == 0) }
        }
    }
}
