/*
 * Runs a flashcard deck for one section. It finds the section in vm.levels by level, lesson and
 * section id, and keeps the items of its VocabCardStep steps as the deck. The ratings, current
 * index, flipped and done flags live in remembered state keyed on sectionId, so opening another
 * section starts a fresh deck. Tapping the card toggles flipped. The three rating buttons show
 * only when the card is flipped and the deck is not done, and each passes its CardRating to
 * FlashcardRateHandler, which shares those same state holders with this screen.
 */
package com.talvalia.learn.ui.lesson

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.talvalia.learn.domain.model.VocabCardStep
import com.talvalia.learn.ui.components.AppCard
import com.talvalia.learn.ui.components.BackTopBar
import com.talvalia.learn.ui.components.GermanText
import com.talvalia.learn.ui.components.LocalToastHost
import com.talvalia.learn.ui.components.SoftPrimaryButton
import com.talvalia.learn.ui.components.SpeakButton
import com.talvalia.learn.ui.components.rememberTtsManager
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.Danger
import com.talvalia.learn.ui.theme.InkMuted
import com.talvalia.learn.ui.theme.SoftBg
import com.talvalia.learn.ui.theme.Success
import com.talvalia.learn.ui.theme.Warning

/** A flashcard section: each vocabulary card is flipped and rated; FlashcardRateHandler records the deck. */
@Composable
fun FlashcardScreen(
    levelId: String,
    lessonId: String,
    sectionId: String,
    onClose: () -> Unit,
    onLesson: () -> Unit,
    vm: LessonViewModel = hiltViewModel(),
) {
    // Each firstOrNull yields null for an unknown id, so a missing level or lesson leaves lesson
    // null and leads to the empty view below.
    val lesson = vm.levels.firstOrNull { it.levelId == levelId }?.lessons?.firstOrNull { it.lessonId == lessonId }
    val section = lesson?.sections?.firstOrNull { it.sectionId == sectionId }
    // Steps of any other type are dropped while the order is kept, and a missing section gives an
    // empty deck.
    val cards = section?.steps.orEmpty().filterIsInstance<VocabCardStep>().map { it.item }
    // Keying on sectionId keeps these values across recompositions of the same section, and
    // discards them when sectionId changes.
    val ratings = remember(sectionId) { mutableStateListOf<CardRating>() }
    val index = remember(sectionId) { mutableIntStateOf(0) }
    val flipped = remember(sectionId) { mutableStateOf(false) }
    val done = remember(sectionId) { mutableStateOf(false) }
    val toast = LocalToastHost.current
    val tts = rememberTtsManager()

    Scaffold(
        topBar = { BackTopBar(section?.let { sectionDisplayTitle(it) } ?: "فلش‌کارت", onClose) },
        containerColor = SoftBg,
    ) { p ->
        if (lesson == null || cards.isEmpty()) {
            FlashcardsEmptyText(p)
            // This returns from the Scaffold content only, so no card, rating button or
            // FlashcardRateHandler is built for an empty deck or a missing lesson.
            return@Scaffold
        }
        // The handler is rebuilt on every recomposition. knew and kinda are counted at that
        // moment, so they exclude the rating about to be given. For example, ratings [Knew, Kinda,
        // Knew] give knew = 2 and kinda = 1.
        val rate = FlashcardRateHandler(
            ratings, cards, index, flipped, done,
            knew = ratings.count { it == CardRating.Knew }, kinda = ratings.count { it == CardRating.Kinda },
            vm, lesson, sectionId, levelId, toast, onLesson,
        )
        // cards[index] throws once index reaches cards.size, so index must stay within 0 until
        // cards.size.
        val card = cards[index.intValue]
        Column(
            Modifier.padding(p).fillMaxSize().padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The counter is 1-based. For example, index 0 in a 12-card deck shows "1 / 12".
            Text("${index.intValue + 1} / ${cards.size}", color = InkMuted, style = MaterialTheme.typography.labelLarge)
            // A tap anywhere on the card toggles between the prompt and the answer, and a second
            // tap hides the answer again.
            AppCard(Modifier.clickable { flipped.value = !flipped.value }) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    GermanText(card.german, Modifier.weight(1f), style = MaterialTheme.typography.headlineSmall)
                    SpeakButton(card.audioText.ifBlank { card.german }, tts)
                }
                if (flipped.value) {
                    Text(card.persian, color = BusuuBlue, style = MaterialTheme.typography.titleLarge)
                    // Each example line is checked on its own, so a German example shows even when
                    // its Persian line is blank, and the reverse also holds.
                    if (card.exampleDe.isNotBlank()) GermanText(card.exampleDe, style = MaterialTheme.typography.bodyLarge)
                    if (card.exampleFa.isNotBlank()) Text(card.exampleFa, color = InkMuted, style = MaterialTheme.typography.bodyMedium)
                } else {
                    Text("برای دیدن معنی بزن", color = InkMuted, style = MaterialTheme.typography.bodyMedium)
                }
            }
            // Once done is set, the buttons stay hidden even on a flipped card, so no further
            // rating can be given.
            if (flipped.value && !done.value) {
                SoftPrimaryButton("بلد بودم", { rate(CardRating.Knew) }, containerColor = Success)
                SoftPrimaryButton("کمی", { rate(CardRating.Kinda) }, containerColor = Warning)
                SoftPrimaryButton("بلد نبودم", { rate(CardRating.Unknown) }, containerColor = Danger)
            }
        }
    }
}
