/*
 * Rating callback for a flashcard run, passed where a (CardRating) -> Unit is expected. Each call
 * appends one rating and moves the shared index to the next card, resetting the flip. Once every
 * card is rated, it marks the run done, completes the section through the view model, shows a
 * summary toast and calls onFinished.
 */
package com.talvalia.learn.ui.lesson

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.talvalia.learn.domain.model.Lesson
import com.talvalia.learn.domain.model.Vocabulary
import com.talvalia.learn.ui.components.ToastHostState

/** Records the rating and moves on; after the last card the section is marked done. */
internal class FlashcardRateHandler(
    private val ratings: SnapshotStateList<CardRating>,
    private val cards: List<Vocabulary>,
    private val index: MutableIntState,
    private val flipped: MutableState<Boolean>,
    private val done: MutableState<Boolean>,
    private val knew: Int,
    private val kinda: Int,
    private val vm: LessonViewModel,
    private val lesson: Lesson,
    private val sectionId: String,
    private val levelId: String,
    private val toast: ToastHostState,
    private val onFinished: () -> Unit,
) : (CardRating) -> Unit {
    override fun invoke(rating: CardRating) {
        val i = index.intValue
        // Ratings line up with card indices, so a rating already exists at i when the card was
        // rated before.
        if (i < ratings.size) return                 // already rated this card
        ratings.add(rating)
        // knew/kinda are the counts before this rating
        val knewCount = knew + if (rating == CardRating.Knew) 1 else 0
        // Example: with knew = 4 and a Knew rating, knewCount is 5 and kindaCount stays at kinda.
        val kindaCount = kinda + if (rating == CardRating.Kinda) 1 else 0

        val ratedAll = ratings.size >= cards.size
        // On the last card the index is left as is. With 3 cards, rating index 2 leaves the index
        // at 2 and the ratings at 3, so a second tap returns at the guard and the section is not
        // completed twice.
        if (i + 1 < cards.size) { index.intValue = i + 1; flipped.value = false }
        if (ratedAll) {
            done.value = true
            vm.completeSection(lesson, sectionId, levelId)
            // The toast reports the updated knew and kinda counts.
            toast.show("فلش‌کارت مرور شد — $knewCount بله · $kindaCount کمی")
            onFinished()
        }
    }
}
