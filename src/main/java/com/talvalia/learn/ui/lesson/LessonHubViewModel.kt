/*
 * Hilt view model for the lesson hub that supplies the level list and a progress state flow for
 * the screen to combine.
 */
package com.talvalia.learn.ui.lesson

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvalia.learn.data.repository.ContentRepository
import com.talvalia.learn.data.repository.ProgressRepository
import com.talvalia.learn.domain.model.Level
import com.talvalia.learn.domain.model.Progress
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class LessonHubViewModel @Inject constructor(
    content: ContentRepository,
    progressRepo: ProgressRepository,
) : ViewModel() {
    /**
     * Read once at construction and not observed, so later content changes are not picked up.
     */
    val levels: List<Level> = content.levels()
    /**
     * Starts as an empty list until the repository first emits.
     */
    val progress: StateFlow<List<Progress>> = progressRepo.progress
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
}
