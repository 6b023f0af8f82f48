/*
 * Holds a heading content block whose level is 2 unless the data gives one.
 */
package com.talvalia.learn.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("heading")
data class HeadingBlock(
    val level: Int = 2,
    val text: String,
) : ContentBlock() {
    override val type: String = "heading"
}
