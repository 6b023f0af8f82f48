/*
 * Models a serializable word-ordering exercise tagged "wordOrder" in the Exercise hierarchy.
 */
package com.talvalia.learn.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("wordOrder")
data class WordOrder(
    override val id: String,
    val words: List<String>,
    val correctSentence: String,
    val translationFa: String = ""
) : Exercise() {
    override val type: String = "wordOrder"
}
