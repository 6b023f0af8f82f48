/*
 * Lesson step showing one vocabulary card, serialized under the tag "vocabCard", which the type
 * property repeats.
 */
package com.talvalia.learn.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("vocabCard")
data class VocabCardStep(
    override val id: String,
    val item: Vocabulary,
) : LessonStep() { override val type = "vocabCard" }
