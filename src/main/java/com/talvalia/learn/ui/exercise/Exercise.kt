package com.talvalia.learn.ui.exercise

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.talvalia.learn.ui.lesson.LessonHubScreen

/** Exercise player — delegates to LessonHubScreen directly. */
@Composable
fun ExerciseScreen(
    levelId: String,
    lessonId: String,
    onBack: () -> Unit,
    model: ExerciseViewModel = hiltViewModel(),
) {
    // Section taps are handed a no-op, so choosing a section opens nothing from this screen.
    LessonHubScreen(levelId, lessonId, onBack, onSection = {})
}
