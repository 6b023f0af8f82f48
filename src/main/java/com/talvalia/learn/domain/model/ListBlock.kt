/*
 * Models a list content block, ordered or unordered, serialized under the "list" discriminator and
 * empty by default.
 */
package com.talvalia.learn.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("list")
data class ListBlock(
    val ordered: Boolean = false,
    val items: List<String> = emptyList()
) : ContentBlock() {
    override val type: String = "list"
}
