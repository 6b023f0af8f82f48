/*
 * Renders one lesson's sections as a scrolling list. It finds the lesson by level and lesson id in
 * the view model's levels and joins it with the collected progress stream, keyed by section id.
 * Only non-optional sections feed the header's average percent and the completed state, so
 * optional sections are listed but never counted. Tapping a section records whether the lesson was
 * still unfinished, and a launched effect keyed on the completed state then shows at most one
 * celebration toast per lesson. When no lesson matches, only a not-found message appears under the
 * top bar.
 */
package com.talvalia.learn.ui.lesson

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.talvalia.learn.ui.components.AppCard
import com.talvalia.learn.ui.components.BackTopBar
import com.talvalia.learn.ui.components.GlassCard
import com.talvalia.learn.ui.components.LocalToastHost
import com.talvalia.learn.ui.components.PassBadge
import com.talvalia.learn.ui.components.SoftProgressBar
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.BusuuBlueDark
import com.talvalia.learn.ui.theme.InkMuted
import com.talvalia.learn.ui.theme.SoftBg
import com.talvalia.learn.ui.theme.Success

/** A lesson's section index with per-section completion. */
@Composable
fun LessonHubScreen(
    levelId: String, lessonId: String,
    onBack: () -> Unit, onSection: (String) -> Unit,
    model: LessonHubViewModel = hiltViewModel(),
) {
    // Null when either id matches nothing; the top bar then falls back to a generic title and the
    // body shows the not-found text.
    val lesson = model.levels.firstOrNull { it.levelId == levelId }
        ?.lessons?.firstOrNull { it.lessonId == lessonId }
    val progress by model.progress.collectAsState()
    // Progress rows for other lessons are dropped; associateBy keeps the last row when two share a
    // section id, so the lookups below see one row per section.
    val byId = progress.filter { it.lessonId == lessonId }.associateBy { it.sectionId }

    Scaffold(
        topBar = { BackTopBar(lesson?.title ?: "درس", onBack) },
        containerColor = SoftBg,
    ) { pad ->
        if (lesson == null) {
            Text("درس پیدا نشد", modifier = Modifier.padding(pad).padding(20.dp), color = InkMuted)
            // Returning from the content lambda skips everything after it, so the flags, the
            // effect and the list are never composed for a missing lesson.
            return@Scaffold
        }
        val required = lesson.sections.filter { !it.optional }
        // A section with no progress row counts as 0, so three required sections at 100, 50 and
        // none average 150/3 = 50; toInt truncates, so 66.67 shows as 66. The empty check gives 0
        // instead of averaging an empty list.
        val avg = if (required.isEmpty()) 0
        else required.map { (byId[it.sectionId]?.percent ?: 0) }.average().toInt()
        // At least one required section must exist, so a lesson made only of optional sections
        // never counts as done and never celebrates.
        val allDone = required.isNotEmpty() && required.all { byId[it.sectionId]?.completed == true }

        // Celebrate once per lesson when a section opened here from the unfinished lesson
        // completes it, not on each visit to a finished lesson.
        val toast = LocalToastHost.current
        // These flags are saved with the hub's back-stack entry, so they outlive a visit to a
        // section, and they reset when lessonId changes.
        var celebrated by rememberSaveable(lessonId) { mutableStateOf(false) }
        var openedUnfinished by rememberSaveable(lessonId) { mutableStateOf(false) }
        // Runs on first composition and whenever allDone flips. openedUnfinished is set only by
        // taps while the lesson is unfinished, so returning to an already finished lesson leaves
        // it false and shows no toast.
        LaunchedEffect(allDone) {
            if (allDone && openedUnfinished && !celebrated) {
                celebrated = true
                toast.celebrate(lesson.teaser, "${lesson.emoji}  درس ${lesson.title} تکمیل شد!")
            }
        }

        LazyColumn(
            modifier = Modifier.padding(pad).fillMaxSize(),
            contentPadding = PaddingValues(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item {
                AppCard {
                    Text("${lesson.emoji}  ${lesson.title}",
                        style = MaterialTheme.typography.titleLarge)
                    Spacer(Modifier.height(6.dp))
                    Text(lesson.teaser.ifBlank { "بخش‌های اصلی را کامل کن" },
                        color = BusuuBlueDark, style = MaterialTheme.typography.bodyMedium)
                    Spacer(Modifier.height(12.dp))
                    // avg divided by 100f gives the bar's fraction, assuming stored percents lie
                    // between 0 and 100.
                    SoftProgressBar(avg / 100f)
                    Spacer(Modifier.height(6.dp))
                    Text(
                        if (allDone) "درس تکمیل شد" else "${avg}٪ پیشرفت بخش‌های اصلی",
                        color = if (allDone) Success else BusuuBlue,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
            itemsIndexed(lesson.sections) { _, section ->
                val sp = byId[section.sectionId]
                val done = sp?.completed == true
                val percent = sp?.percent ?: 0
                // The flag is set before navigating, so it is already saved when that section's
                // completion later turns allDone true.
                GlassCard(onClick = { if (!allDone) openedUnfinished = true; onSection(section.sectionId) }) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(section.type.icon, contentDescription = null,
                            tint = if (done) Success else section.type.accentRgb,
                            modifier = Modifier.size(28.dp))
                        Spacer(Modifier.width(12.dp))
                        Column(Modifier.weight(1f)) {
                            Text(section.title, style = MaterialTheme.typography.titleSmall)
                            Text(
                                buildString {
                                    append(section.type.label)
                                    if (section.optional) append(" · اختیاری")
                                },
                                color = InkMuted, style = MaterialTheme.typography.labelMedium,
                            )
                            // A partial bar appears only for sections that are started but not
                            // finished; completed ones get the badge instead, and untouched ones
                            // show nothing.
                            if (sp != null && !done && percent > 0) {
                                Spacer(Modifier.height(4.dp))
                                SoftProgressBar(percent / 100f)
                            }
                        }
                        // The badge shows the stored percent of a completed section in its small
                        // size.
                        if (done) PassBadge(percent, sm = true)
                    }
                }
            }
            // Trailing space keeps the last card clear of the bottom of the list.
            item { Spacer(Modifier.height(30.dp)) }
        }
    }
}
