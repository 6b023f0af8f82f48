/*
 * Hilt-injected view model that calls the repository's levels() once, at construction, and keeps
 * the result as a fixed list.
 */
package com.talvalia.learn.ui.exercise

import androidx.lifecycle.ViewModel
import com.talvalia.learn.data.repository.ContentRepository
import com.talvalia.learn.domain.model.Level
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ExerciseViewModel @Inject constructor(repo: ContentRepository) : ViewModel() {
    val levels: List<Level> = repo.levels()
}
