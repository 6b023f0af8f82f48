package com.talvalia.learn.data.local.content

import com.talvalia.learn.domain.model.Lesson
import kotlinx.serialization.Serializable

/**
 * On-disk shape for downloaded premium levels.
 * Wrapped schema keeps [levelId] + [packageVersion] for store validation.
 */
@Serializable
data class PaidContentPackage(
    val schemaVersion: Int = 3,
    val levelId: String,
    val packageVersion: Int = 1,
    val lessons: List<Lesson> = emptyList(),
)
