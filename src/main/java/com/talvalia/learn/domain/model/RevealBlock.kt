/*
 * Serializable content block pairing a prompt with its answer and an optional hint, encoded under
 * the "reveal" name.
 */
package com.talvalia.learn.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("reveal")
data class RevealBlock(
    val prompt: String,
    val answer: String,
    val hint: String = "",
) : ContentBlock() {
    override val type: String = "reveal"
}
