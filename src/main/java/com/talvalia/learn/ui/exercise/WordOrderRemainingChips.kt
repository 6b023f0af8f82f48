/*
 * Renders each remaining word as a chip in a flow row. A tap appends the word to built, and
 * checked disables every chip.
 */
package com.talvalia.learn.ui.exercise

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class WordOrderRemainingChips(
    val remaining: MutableState<List<String>>,
    val built: MutableState<List<String>>,
    val checked: MutableState<Boolean>,
) : @Composable (FlowRowScope) -> Unit {
    @Composable override fun invoke(scope: FlowRowScope) {
        remaining.value.forEach { w ->
            WordChip(w, isUsed = false, enabled = !checked.value, onClick = {
                remaining.value = remaining.value - w
                built.value = built.value + w
            })
        }
    }
}
