/*
 * Immutable display data for one badge plus its unlocked flag.
 */
package com.talvalia.learn.domain.model

data class BadgeDef(
    val id: String,
    val title: String,
    val subtitle: String,
    val emoji: String,
    val unlocked: Boolean
)
