/*
 * Builds a lesson row inside a GlassCard: a 40 dp status circle, then a column with the title,
 * duration and XP, plus a progress bar for lessons that are started but not finished. The circle's
 * colour and content both come from unlocked and completed. The whole card forwards taps to
 * onClick whether or not the lesson is unlocked.
 */
package com.talvalia.learn.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.InkMuted
import com.talvalia.learn.ui.theme.LockedGray
import com.talvalia.learn.ui.theme.Success

/** One lesson on a level map: its number, title, time and XP, and its state (locked, in progress or done). */
@Composable
fun LessonListItem(
    index: Int, title: String, minutes: Int, xp: Int,
    unlocked: Boolean, completed: Boolean, percent: Int, onClick: () -> Unit,
) {
    GlassCard(onClick = onClick) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Colour precedence is completed green, then unlocked blue, then grey. A lesson
            // flagged completed but not unlocked is therefore green yet shows the lock icon.
            Box(
                Modifier.size(40.dp).clip(CircleShape)
                    .background(if (completed) Success else if (unlocked) BusuuBlue else LockedGray),
                contentAlignment = Alignment.Center,
            ) {
                // index is zero-based, so index 0 shows as 1.
                if (unlocked) Text(if (completed) "✓" else "${index + 1}", color = Color.White)
                else Icon(Icons.Rounded.Lock, contentDescription = "قفل", tint = Color.White)
            }
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.titleSmall)
                Text("$minutes دقیقه · $xp XP", color = InkMuted, style = MaterialTheme.typography.labelMedium)
                // The bar appears only for unlocked, unfinished lessons with some progress, so
                // percent 0 hides it. Example: percent 40 gives 0.4, and SoftProgressBar clamps
                // anything outside 0..1.
                if (unlocked && !completed && percent > 0) {
                    Spacer(Modifier.height(4.dp))
                    SoftProgressBar(percent / 100f)
                }
            }
        }
    }
}
