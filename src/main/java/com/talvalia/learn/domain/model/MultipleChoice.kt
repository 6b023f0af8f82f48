package com.talvalia.learn.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A multiple-choice question.
 *
 * `correctIndex` is a zero-based index into `options`.
 */
@Serializable
@SerialName("multipleChoice")
data class MultipleChoice(
    override val id: String,
    val questionFa: String,
    val questionDe: String? = null,
    val options: List<String>,
    val correctIndex: Int,
    val explanation: String = "",
) : Exercise() {
    override val type: String = "multipleChoice"
}
