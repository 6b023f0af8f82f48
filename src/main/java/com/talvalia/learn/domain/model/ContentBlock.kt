/*
 * Serializable sealed root for content blocks, each exposing a type tag.
 */
package com.talvalia.learn.domain.model

import kotlinx.serialization.Serializable

@Serializable
sealed class ContentBlock {
    abstract val type: String
}
