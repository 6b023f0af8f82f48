/*
 * Sealed serializable base for lesson steps; each subclass supplies id and type.
 */
package com.talvalia.learn.domain.model

import kotlinx.serialization.Serializable

@Serializable
sealed class LessonStep {
    abstract val id: String
    abstract val type: String
}
