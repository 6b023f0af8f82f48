/*
 * Holds one serializable course level with its lessons, and chooses the subtitle shown for it
 * depending on the user's access.
 */
package com.talvalia.learn.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Level(
    val schemaVersion: Int = 3,
    val levelId: String,
    val title: String,
    val titleDe: String,
    val description: String,
    val order: Int,
    val isFree: Boolean,
    val freeLessonsCount: Int = 0,
    val themeColor: String = "#1F6FEB",
    val iconEmoji: String = "📘",
    val lessons: List<Lesson>
) {
    fun subtitleFor(hasFullAccess: Boolean): String {
        // Counts as fully free only if the level has lessons and the free count covers them all,
        // so 24 lessons with freeLessonsCount 23 stays locked.
        val allFreeUnlocked = isFree && freeLessonsCount >= lessons.size && lessons.isNotEmpty()
        if (allFreeUnlocked || hasFullAccess) {
            // Case-insensitive, so "A2" matches "a2". For a1, the fixed text replaces the
            // description only when the description is blank.
            return when (levelId.lowercase()) {
                "a1" -> description.ifBlank { "مسیر مبتدی کامل ۲۴ درس با واژگان، گرامر، مکالمه، Lesen و تمرین" }
                "a2" -> "مسیر متوسط مقدماتی کامل ۲۴ درس با واژگان، گرامر، مکالمه، Lesen و تمرین"
                "b1" -> "مسیر متوسط کامل ۲۴ درس با استدلال، نوشتار و آمادگی آزمون"
                "b2" -> "مسیر پیشرفته کامل ۲۴ درس با مباحثه، گزارش و مهارت‌های امتحانی"
                else -> description
            }
        }
        // Locked levels keep the stored description.
        return description
    }
}
