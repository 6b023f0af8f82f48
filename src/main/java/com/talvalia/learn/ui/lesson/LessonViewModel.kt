package com.talvalia.learn.ui.lesson

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talvalia.learn.data.local.datastore.SettingsDataStore
import com.talvalia.learn.domain.model.Lesson
import com.talvalia.learn.domain.model.Level
import com.talvalia.learn.domain.usecase.GetLevels
import com.talvalia.learn.domain.usecase.SaveSectionAttempt

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class LessonViewModel @Inject constructor(
    getLevels: GetLevels,
    private val saveAttempt: SaveSectionAttempt,
    private val settings: SettingsDataStore
) : ViewModel() {

    /**
     * Loaded once per ViewModel instance and never re-queried.
     */
    val levels: List<Level> = getLevels()

    fun persist(
        lesson: Lesson,
        sectionId: String,
        levelId: String,
        correctCount: Int,
        totalItems: Int,
        onDone: (() -> Unit)? = null
    ) {
        // The save is cancelled if the ViewModel is cleared first. onDone runs only after
        // saveAttempt returns normally.
        viewModelScope.launch {
            saveAttempt(lesson, sectionId, levelId, correctCount, totalItems)
            onDone?.invoke()
        }
    }

    /**
     * Credits a section that the player leaves with these counts; the best attempt is kept. Leaving
     * clears this model, so the save does not end with its scope.
     */
    fun completeSection(lesson: Lesson, sectionId: String, correctCount: Int, totalItems: Int, levelId: String) {
        viewModelScope.launch(NonCancellable) { saveAttempt(lesson, sectionId, levelId, correctCount, totalItems) }
    }

    /** Credits a section with nothing to score, such as a reviewed flashcard deck, as fully done. */
    fun completeSection(lesson: Lesson, sectionId: String, levelId: String) =
        completeSection(lesson, sectionId, 1, 1, levelId)

    /**
     * Suspends until reminderConfigured emits once. True means no reminder has been set up yet.
     */
    suspend fun shouldAskReminder(): Boolean {
        val configured = settings.reminderConfigured.first()
        return !configured
    }
}
