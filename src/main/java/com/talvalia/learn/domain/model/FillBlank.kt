/*
 * Serializable Exercise subtype tagged "fillBlank" for polymorphic serialization; omitted lists
 * and hint decode as empty.
 */
package com.talvalia.learn.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fillBlank")
data class FillBlank(
    override val id: String,
    val sentence: String,
    val answer: String,
    val alternatives: List<String> = emptyList(),
    val options: List<String> = emptyList(),
    val hint: String = "",
) : Exercise() {
    override val type: String = "fillBlank"
}
