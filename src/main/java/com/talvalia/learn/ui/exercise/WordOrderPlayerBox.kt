/*
 * Draws the answer box of a word-ordering exercise as a composable function object holding three
 * mutable states. Built words appear as wrapping chips, and a tap moves that word back to the end
 * of remaining. While checked is true, the chips are disabled. WordOrderRemainingChips takes the
 * same three states and moves words the other way.
 */
package com.talvalia.learn.ui.exercise

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.talvalia.learn.ui.theme.BusuuBlueSoft
import com.talvalia.learn.ui.theme.InkMuted

private class WordOrderPlayerBox(
    val built: MutableState<List<String>>,
    val remaining: MutableState<List<String>>,
    val checked: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable override fun invoke() {
        Box(
            Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(BusuuBlueSoft)
                .padding(16.dp)
                .defaultMinSize(minHeight = 56.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // With no words built yet, a muted prompt shows instead of chips, and the minimum
            // height keeps the empty box from collapsing.
            if (built.value.isEmpty()) {
                Text("کلمات را از پایین انتخاب کن", color = InkMuted,
                    style = MaterialTheme.typography.titleMedium)
            } else {
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    built.value.forEachIndexed { index, w ->
                        WordChip(w, isUsed = true, enabled = !checked.value, onClick = {
                            built.value = built.value.toMutableList().also { it.removeAt(index) }
                            remaining.value = remaining.value + w
                        })
                    }
                }
            }
        }
    }
}
