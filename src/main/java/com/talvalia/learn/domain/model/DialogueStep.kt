/*
 * A lesson step holding a titled list of dialogue lines, serialized under the "dialogue" tag.
 */
package com.talvalia.learn.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dialogue")
data class DialogueStep(
    override val id: String,
    val title: String = "مکالمه",
    val lines: List<DialogueLine> = emptyList(),
) : LessonStep() {
    override val type = "dialogue"
}
