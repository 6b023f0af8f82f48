/*
 * Maps avatar ids to emoji and supplies a random id for new profiles.
 */
package com.talvalia.learn.domain.model

object AvatarCatalog {
    val all: List<Pair<String, String>> = listOf(
        "fox" to "🦊",
        "bear" to "🐻",
        "owl" to "🦉",
        "lion" to "🦁",
        "panda" to "🐼",
        "frog" to "🐸",
        "penguin" to "🐧",
        "cat" to "🐱"
    )

    /**
     * Unknown ids fall back to the fox emoji instead of failing.
     */
    fun emoji(id: String): String = all.firstOrNull { it.first == id }?.second ?: "🦊"

    /**
     * Cannot throw because the list is never empty.
     */
    fun randomId(): String = all.random().first
}
