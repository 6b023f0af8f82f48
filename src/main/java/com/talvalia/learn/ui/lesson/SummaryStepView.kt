/*
 * Renders the closing screen of a lesson section from a SummaryStep plus done and total counts.
 * The counts become a whole-number percentage and a passed flag, and that flag picks the circle
 * colours, glyph, headline, button colour and whether the XP badge appears. An inner scrollable
 * column holds the badge, texts and the step's points, while the return button stays pinned
 * beneath it and only invokes the supplied callback.
 */
package com.talvalia.learn.ui.lesson

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvalia.learn.domain.model.SummaryStep
import com.talvalia.learn.ui.components.AppCard
import com.talvalia.learn.ui.components.SoftPrimaryButton
import com.talvalia.learn.ui.components.XpBadge
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.Success
import com.talvalia.learn.ui.theme.SuccessSoft
import com.talvalia.learn.ui.theme.Warning
import com.talvalia.learn.ui.theme.WarningSoft

/** The closing summary step: where the player stands and what comes next. */
@Composable
internal fun SummaryStepView(
    step: SummaryStep,
    done: Int,
    total: Int,
    onBackToSections: () -> Unit,
) {
    // Integer division truncates, so 2 of 3 gives 200 / 3 = 66. A total of 0 short-circuits to 0
    // instead of dividing by zero, and done above total exceeds 100, so 5 of 4 gives 125.
    val percent = if (total == 0) 0 else done * 100 / total
    // A section with no items (0 of 0) never counts as passed, so it shows the Warning state; done
    // above total still counts as passed.
    val passed = total > 0 && done >= total
    Column(
        Modifier
            .fillMaxSize()
            .padding(vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives this column all height left after the button and bottom spacer, so a
        // long list of points scrolls while the button stays on screen.
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                Modifier
                    .size(72.dp)
                    .clip(CircleShape)
                    .background(if (passed) SuccessSoft else WarningSoft),
                contentAlignment = Alignment.Center,
            ) {
                // The glyph follows the same flag as the circle, a check mark when passed and a
                // percent sign otherwise.
                Text(
                    text = if (passed) "✓" else "%",
                    color = if (passed) Success else Warning,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            Spacer(Modifier.height(14.dp))
            Text(
                text = if (passed) "بخش تکمیل شد" else "پیشرفت این بخش ذخیره شد",
                style = MaterialTheme.typography.headlineMedium,
                textAlign = TextAlign.Center,
            )
            // Shows the truncated percentage beside the raw counts, so 3 of 4 shows 75 followed by
            // 3 and 4.
            Text(
                text = "$percent٪ · $done از $total",
                style = MaterialTheme.typography.titleMedium,
                color = BusuuBlue,
            )
            // The badge needs both a positive xp and a passed section, so zero or negative xp
            // hides it even on a pass.
            if (step.xp > 0 && passed) {
                Spacer(Modifier.height(10.dp))
                XpBadge(xp = step.xp)
            }
            Spacer(Modifier.height(14.dp))
            AppCard {
                // Each point gets a bullet and an 8dp gap after it, the last one included. An
                // empty points list leaves the card empty.
                step.points.forEach { point ->
                    Text(text = "•  $point", style = MaterialTheme.typography.bodyLarge)
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
        // The button turns to the Success colour only when passed, matching the badge above.
        SoftPrimaryButton(
            text = "بازگشت به بخش‌های درس",
            onClick = onBackToSections,
            containerColor = if (passed) Success else BusuuBlue,
        )
        // Keeps a 16dp margin between the pinned button and the bottom edge.
        Spacer(Modifier.height(16.dp))
    }
}
