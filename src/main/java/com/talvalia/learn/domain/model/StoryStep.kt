/*
 * Story lesson step holding an id, German and Persian titles, and ordered sentences.
 */
package com.talvalia.learn.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("story")
data class StoryStep(
    override val id: String,
    val titleDe: String = "",
    val titleFa: String = "داستان",
    val sentences: List<StorySentence> = emptyList()
) : LessonStep() {
    /**
     * Constant, matching the SerialName above.
     */
    override val type: String = "story"
}
