package com.talvalia.learn.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A step that renders explanatory content blocks under a title.
 */
@Serializable
@SerialName("explain")
data class ExplainStep(
    override val id: String,
    val title: String,
    val blocks: List<ContentBlock> = emptyList(),
) : LessonStep() {
    // Kept out of the constructor so it is not part of copy/equals/toString.
    override val type: String = "explain"
}
