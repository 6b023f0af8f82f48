/*
 * Builds the level map's header as a lazy-list item. LessonsHeader constructs LevelMapLevelItem
 * with the level, the access flag, the view model and the completed count, then invokes it at once
 * with its own item scope, which the card never reads. The view model is only asked whether the
 * level needs a download.
 */
package com.talvalia.learn.ui.levelmap

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvalia.learn.domain.model.Level
import com.talvalia.learn.ui.components.AppCard
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.BusuuBlueDark
import com.talvalia.learn.ui.theme.BusuuBlueSoft
import com.talvalia.learn.ui.theme.Success

// Header card of the level map: title, subtitle, access state and lesson count.
internal class LevelMapLevelItem(
    private val level: Level,
    private val levelPaidOpen: Boolean,
    private val vm: LevelMapViewModel,
    private val levelId: String,
    private val doneCount: Int
) : @Composable ((LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        AppCard(containerColor = BusuuBlueSoft) {
            Text(level.titleDe, color = BusuuBlue, style = MaterialTheme.typography.labelLarge)
            Spacer(Modifier.height(4.dp))
            // Passes true when the level is open either through payment or because it is free, so
            // subtitleFor picks the wording.
            Text(
                level.subtitleFor(levelPaidOpen || level.isFree),
                color = BusuuBlueDark,
                style = MaterialTheme.typography.bodyMedium
            )
            // The access line appears only for paid levels that have been opened; free levels
            // never show it.
            if (levelPaidOpen && !level.isFree) {
                Spacer(Modifier.height(4.dp))
                // One of two fixed status strings, chosen by whether the level's content still
                // needs downloading.
                Text(
                    if (vm.needsDownload(levelId))
                        "\u062f\u0633\u062a\u0631\u0633\u06cc \u0641\u0639\u0627\u0644 \u0627\u0633\u062a \u2014 \u062f\u0627\u0646\u0644\u0648\u062f \u0645\u062d\u062a\u0648\u0627 \u0644\u0627\u0632\u0645 \u0627\u0633\u062a"
                    else
                        "\u062f\u0633\u062a\u0631\u0633\u06cc \u06a9\u0627\u0645\u0644 \u0627\u06cc\u0646 \u0633\u0637\u062d \u0641\u0639\u0627\u0644 \u0627\u0633\u062a \u2713",
                    color = Success,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            Spacer(Modifier.height(8.dp))
            // Puts doneCount and the level's total lesson count into fixed text; doneCount is used
            // as given and is not checked against the total.
            Text(
                "$doneCount \u0627\u0632 ${level.lessons.size} \u062f\u0631\u0633 \u06a9\u0627\u0645\u0644",
                color = BusuuBlueDark,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

/** The level map's header item; LevelMapLevelItem draws it. */
@Composable
internal fun LazyItemScope.LessonsHeader(level: Level, levelPaidOpen: Boolean, model: LevelMapViewModel, levelId: String, completedCount: Int) =
    LevelMapLevelItem(level, levelPaidOpen, model, levelId, completedCount).invoke(this)
