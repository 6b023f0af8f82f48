/*
 * Three profile cards built on AppCard from domain summaries: a streak card on a warning-tinted
 * background, a journey card with counts and a progress bar, and a badge list. Each one only reads
 * its argument and draws it; none holds state or handles taps.
 */
package com.talvalia.learn.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvalia.learn.domain.model.BadgeDef
import com.talvalia.learn.domain.model.LessonProgressSummary
import com.talvalia.learn.domain.model.StreakInfo
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.InkMuted
import com.talvalia.learn.ui.theme.LockedGray
import com.talvalia.learn.ui.theme.Success
import com.talvalia.learn.ui.theme.Warning
import com.talvalia.learn.ui.theme.WarningSoft

/** The daily streak: days in a row, the best run, and whether today is already studied. */
@Composable
fun DailyStreakCard(state: StreakInfo) {
    AppCard(containerColor = WarningSoft) {
        Text("🔥 ${state.days} روز پشت سر هم", color = Warning, style = MaterialTheme.typography.titleMedium)
        Text("بهترین رکورد: ${state.bestDays} روز", color = InkMuted, style = MaterialTheme.typography.bodyMedium)
        // studiedToday picks both the text and its colour: green with a check when true, and a
        // muted reminder otherwise.
        Text(
            if (state.studiedToday) "امروز تمرین کردی ✓" else "امروز هنوز تمرین نکردی",
            color = if (state.studiedToday) Success else InkMuted,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

/** The lesson journey: lessons done of all, and the current level's progress. */
@Composable
fun LessonJourneyCard(state: LessonProgressSummary) {
    AppCard {
        Text("مسیر یادگیری", style = MaterialTheme.typography.titleMedium)
        // Numbers are shown exactly as the summary gives them; percent is not recomputed here from
        // the lesson counts.
        Text("${state.completedLessons} از ${state.totalLessons} درس · ${state.percent}٪",
            color = BusuuBlue, style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.height(8.dp))
        // percent is treated as 0..100 and scaled to a fraction, so 35 becomes 0.35.
        SoftProgressBar(state.percent / 100f)
        // The level line is skipped when the title is blank, so no bare percentage appears.
        if (state.currentLevelTitle.isNotBlank()) {
            Spacer(Modifier.height(6.dp))
            Text("${state.currentLevelTitle}: ${state.currentLevelPercent}٪",
                color = InkMuted, style = MaterialTheme.typography.labelMedium)
        }
    }
}

/** Every badge, the locked ones greyed. */
@Composable
fun BadgeShowcase(badges: List<BadgeDef>) {
    AppCard {
        Text("نشان‌ها", style = MaterialTheme.typography.titleMedium)
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Badges appear in list order with no sorting or filtering; an empty list leaves only
            // the heading.
            badges.forEach { badge ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Locked badges hide their emoji behind a lock and grey their title, but the
                    // subtitle is shown either way.
                    Text(if (badge.unlocked) badge.emoji else "🔒", style = MaterialTheme.typography.titleLarge)
                    Spacer(Modifier.width(10.dp))
                    Column {
                        Text(badge.title, color = if (badge.unlocked) BusuuBlue else LockedGray,
                            style = MaterialTheme.typography.titleSmall)
                        Text(badge.subtitle, color = InkMuted, style = MaterialTheme.typography.labelMedium)
                    }
                }
            }
        }
    }
}
