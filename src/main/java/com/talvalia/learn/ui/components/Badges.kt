/*
 * Two pill-shaped labels built the same way: text clipped to a 12 dp rounded shape, filled with a
 * soft tint and drawn in the matching strong colour. PassBadge uses the success pair and shrinks
 * its padding and type when sm is true; XpBadge uses the warning pair at one fixed size.
 */
package com.talvalia.learn.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.talvalia.learn.ui.theme.Success
import com.talvalia.learn.ui.theme.SuccessSoft
import com.talvalia.learn.ui.theme.Warning
import com.talvalia.learn.ui.theme.WarningSoft

/** A passed section's badge with its score; [sm] is the small form used in lists. */
@Composable
fun PassBadge(percent: Int, sm: Boolean = false) {
    // Clip comes before background so the fill takes the rounded shape, and padding comes after so
    // it sits inside the fill. With sm the padding drops from 12×6 dp to 8×2 dp. The percent is
    // printed as given, so 85 shows as ✓ 85٪.
    Text(
        "✓ $percent٪",
        modifier = Modifier.clip(RoundedCornerShape(12.dp)).background(SuccessSoft)
            .padding(horizontal = if (sm) 8.dp else 12.dp, vertical = if (sm) 2.dp else 6.dp),
        color = Success,
        style = if (sm) MaterialTheme.typography.labelMedium else MaterialTheme.typography.titleMedium,
    )
}

/** The experience points a passed section awards. */
@Composable
fun XpBadge(xp: Int) {
    Text(
        "+$xp XP",
        modifier = Modifier.clip(RoundedCornerShape(12.dp)).background(WarningSoft)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        color = Warning,
        style = MaterialTheme.typography.titleMedium,
    )
}
