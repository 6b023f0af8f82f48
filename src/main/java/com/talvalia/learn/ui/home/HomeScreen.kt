/*
 * Collects gamification and unlocked-level state from HomeViewModel and draws a scrolling list: a
 * streak card, a journey card, an optional featured-badge card, then one GlassCard per level.
 * Tapping a level always calls onOpenLevel with its id; the top bar's back arrow goes to onHub and
 * its action opens the profile. A level reads as open when it is free or when the model's
 * hasFullAccess is true.
 */
package com.talvalia.learn.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.talvalia.learn.ui.components.AppCard
import com.talvalia.learn.ui.components.DailyStreakCard
import com.talvalia.learn.ui.components.GlassCard
import com.talvalia.learn.ui.components.LessonJourneyCard
import com.talvalia.learn.ui.components.SoftProgressBar
import com.talvalia.learn.ui.hub.HubProfileAction
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.InkMuted
import com.talvalia.learn.ui.theme.LockedGray
import com.talvalia.learn.ui.theme.SoftBg
import com.talvalia.learn.ui.theme.Success

/** The course overview: streak, journey, featured badge and every level with its lock and progress. */
@Composable
fun HomeScreen(
    onOpenLevel: (String) -> Unit,
    onProfile: () -> Unit,
    onHub: () -> Unit,
    model: HomeViewModel = hiltViewModel(),
) {
    // collectAsState makes the screen recompose whenever the gamification state emits, so all
    // cards update together.
    val game by model.gamification.collectAsState()
    // Read so that a level unlocked meanwhile redraws its state.
    val unlocked by model.unlockedLevels.collectAsState()

    // The Scaffold's padding is applied to the list so that content starts below the top bar.
    Scaffold(
        containerColor = SoftBg,
        topBar = {
            TopAppBar(
                title = { Text("مسیر یادگیری") },
                navigationIcon = { IconButton(onClick = onHub, content = HomeComposables.backArrowIcon) },
                actions = { HubProfileAction(onProfile) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = SoftBg),
            )
        },
    ) { pad ->
        LazyColumn(
            Modifier.padding(pad).fillMaxSize(),
            contentPadding = PaddingValues(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item { DailyStreakCard(game.streak) }
            item { LessonJourneyCard(game.journey) }
            // With no featured badge the item is not added at all, so no empty card or gap
            // appears.
            game.featuredBadge?.let { badge ->
                item {
                    AppCard {
                        Text("${badge.emoji}  ${badge.title}", style = MaterialTheme.typography.titleMedium)
                        Text(badge.subtitle, color = InkMuted, style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
            // Keying by levelId keeps each item's identity stable if the level list changes order.
            items(model.levels, key = { it.levelId }) { level ->
                // hasFullAccess reads the same unlocked set as `unlocked`, which is collected to redraw.
                val open = level.isFree || model.hasFullAccess(level.levelId)
                // The card stays clickable when locked, matching the lock label's invitation to
                // tap.
                GlassCard(onClick = { onOpenLevel(level.levelId) }) {
                    Text("${level.iconEmoji}  ${level.title}", style = MaterialTheme.typography.titleMedium)
                    Text(level.titleDe, color = BusuuBlue, style = MaterialTheme.typography.labelLarge)
                    Text(
                        if (open) "باز ✓" else "🔒 قفل — برای فعال‌سازی بزن",
                        color = if (open) Success else LockedGray,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    // The current level is matched by title, not id, so two levels sharing a title
                    // would both show the bar. A blank current title matches no level whose title
                    // is non-blank.
                    if (level.title == game.journey.currentLevelTitle) {
                        Text("${game.journey.currentLevelPercent}٪ از این سطح", color = InkMuted,
                            style = MaterialTheme.typography.labelMedium)
                        // currentLevelPercent is on a 0..100 scale, so 60 gives a 0.6 bar.
                        SoftProgressBar(game.journey.currentLevelPercent / 100f)
                    }
                }
            }
        }
    }
}
