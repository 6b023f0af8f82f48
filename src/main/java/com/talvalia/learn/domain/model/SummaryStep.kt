/*
 * A lesson step that lists summary points and is serialized as the "summary" subtype of
 * LessonStep.
 */
package com.talvalia.learn.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("summary")
data class SummaryStep(
    override val id: String,
    val title: String = "\u062c\u0645\u0639\u200c\u0628\u0646\u062f\u06cc",
    val points: List<String> = emptyList(),
    val xp: Int = 40
) : LessonStep() {
    override val type: String = "summary"
}
