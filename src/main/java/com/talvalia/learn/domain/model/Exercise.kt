/*
 * Sealed serializable base for exercises; each subclass supplies an id and a type.
 */
package com.talvalia.learn.domain.model

import kotlinx.serialization.Serializable

@Serializable
sealed class Exercise {
    abstract val id: String
    abstract val type: String
}
