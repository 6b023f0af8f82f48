package com.talvalia.learn.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A step that wraps a single [Exercise] within a lesson flow.
 */
@Serializable
@SerialName("exercise")
data class ExerciseStep(
    override val id: String,
    val exercise: Exercise,
) : LessonStep() {
    // Kept out of the constructor so it is not part of copy/equals/toString.
    override val type: String = "exercise"
}
