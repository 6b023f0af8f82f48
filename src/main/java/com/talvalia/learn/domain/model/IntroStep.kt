/*
 * Holds a lesson's serializable intro step, using default emoji, minutes and xp values when they
 * are omitted.
 */
package com.talvalia.learn.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Introductory step in a lesson. */
@Serializable
@SerialName("intro")
data class IntroStep(
    override val id: String,
    val title: String,
    val body: String,
    val emoji: String = "📘",
    val minutes: Int = 10,
    val xp: Int = 40,
) : LessonStep() {
    override val type: String = "intro"
}
