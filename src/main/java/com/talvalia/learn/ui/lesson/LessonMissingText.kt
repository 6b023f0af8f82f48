/*
 * Muted text composable shown when a section is missing. It applies the caller's padding first,
 * then an extra 20 dp inset.
 */
package com.talvalia.learn.ui.lesson

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvalia.learn.ui.theme.InkMuted

/** Shown when the section isn't found. */
@Composable
internal fun LessonMissingText(p: PaddingValues) {
    Text("بخش پیدا نشد", color = InkMuted, modifier = Modifier.padding(p).padding(20.dp))
}
