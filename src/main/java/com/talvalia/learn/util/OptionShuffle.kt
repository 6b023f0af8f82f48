package com.talvalia.learn.util

import kotlin.random.Random

/**
 * Shuffles answer options for a question while keeping [correctIndex] pointing at the right text.
 * The seed comes from [seedKey], so the order stays the same for the same key.
 */
fun shuffleIndexedChoices(
    options: List<String>,
    correctIndex: Int,
    seedKey: String,
): ShuffledChoices {
    if (options.size <= 1) {
        // With no options, lastIndex is -1, so the index is clamped to 0.
        return ShuffledChoices(options, correctIndex.coerceIn(0, options.lastIndex.coerceAtLeast(0)))
    }
    val safeCorrect = correctIndex.coerceIn(0, options.lastIndex)
    val order = options.indices.toMutableList()
    // String.hashCode is specified by Java, so the same key gives the same order on every run.
    order.shuffle(Random(seedKey.hashCode().toLong()))
    val newOptions = order.map { options[it] }
    // order holds original indices by new position. With order [2,0,1] and correct 0, the new
    // index is 1.
    val newCorrect = order.indexOf(safeCorrect)
    return ShuffledChoices(newOptions, newCorrect)
}

/** Shuffles string-only choices deterministically by [seedKey]. */
fun shuffleStringChoices(options: List<String>, seedKey: String): List<String> {
    if (options.size <= 1) return options
    return options.toMutableList().apply {
        shuffle(Random(seedKey.hashCode().toLong()))
    }
}
