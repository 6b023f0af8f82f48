/*
 * Content block holding plain text, serialized under the "paragraph" tag.
 */
package com.talvalia.learn.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("paragraph")
data class ParagraphBlock(val text: String) : ContentBlock() {
    /**
     * Same string as the SerialName tag.
     */
    override val type: String = "paragraph"
}
