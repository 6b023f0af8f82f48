/*
 * Models a serializable content block holding warning text, tagged "warning" for polymorphic
 * encoding.
 */
package com.talvalia.learn.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("warning")
data class WarningBlock(
    val text: String
) : ContentBlock() {
    override val type: String = "warning"
}
