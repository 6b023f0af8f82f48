/*
 * Serializable lesson section holding ordered steps; defaults let input omit subtitle, optional
 * and steps.
 */
package com.talvalia.learn.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class LessonSection(
    val sectionId: String,
    val title: String,
    val type: String,
    val subtitle: String = "",
    val optional: Boolean = false,
    val steps: List<LessonStep> = emptyList()
)
