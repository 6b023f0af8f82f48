/*
 * Dialogue content block serialized under the "dialogue" name; a missing lines field decodes as an
 * empty list.
 */
package com.talvalia.learn.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dialogue")
data class DialogueBlock(
    val lines: List<DialogueLine> = emptyList()
) : ContentBlock() {
    override val type: String = "dialogue"
}
