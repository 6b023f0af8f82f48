/*
 * Serializable ContentBlock subtype tagged "germanBlock"; its type property repeats that tag, and
 * missing lines decode as empty.
 */
package com.talvalia.learn.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("germanBlock")
data class GermanBlockContent(
    val lines: List<String> = emptyList(),
) : ContentBlock() {
    override val type: String = "germanBlock"
}
