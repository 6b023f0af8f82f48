/*
 * Describes one translation exercise, holding the source text, expected answer, accepted
 * alternatives and choice options, serialized under the name translate.
 */
package com.talvalia.learn.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("translate")
data class Translate(
    override val id: String,
    val direction: String = "fa-to-de",
    val sourceText: String,
    val correctAnswer: String,
    val acceptedAnswers: List<String> = emptyList(),
    val options: List<String> = emptyList(),
) : Exercise() {
    /**
     * This is set in the body, not the constructor, so every instance reports translate whatever
     * it is built with.
     */
    override val type: String = "translate"
}
