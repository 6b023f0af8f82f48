/*
 * A thin BusuuBlue LinearProgressIndicator on a BorderSoft track: 8 dp tall, full width, with
 * rounded ends.
 */
package com.talvalia.learn.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.talvalia.learn.ui.theme.BorderSoft
import com.talvalia.learn.ui.theme.BusuuBlue

/** A rounded progress bar; [progress] runs from 0 to 1. */
@Composable
fun SoftProgressBar(progress: Float, modifier: Modifier = Modifier) {
    // Values are clamped, so -0.2 draws empty and 1.3 draws full. The lambda form of progress lets
    // the indicator read the value at draw time.
    LinearProgressIndicator(
        progress = { progress.coerceIn(0f, 1f) },
        modifier = modifier.fillMaxWidth().height(8.dp).clip(RoundedCornerShape(4.dp)),
        color = BusuuBlue,
        trackColor = BorderSoft,
    )
}
