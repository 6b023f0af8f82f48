/*
 * Holds a multiple-choice grammar question as a lesson step, with correctIndex giving the position
 * of the right answer in options.
 */
package com.talvalia.learn.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("grammarQuiz")
data class GrammarQuizStep(
    override val id: String,
    val prompt: String,
    val options: List<String>,
    val correctIndex: Int,
    val tip: String = "",
) : LessonStep() {
    override val type: String = "grammarQuiz"
}
