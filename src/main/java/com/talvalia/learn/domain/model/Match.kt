/*
 * Models a matching exercise holding item pairs, serialized under the "match" discriminator.
 */
package com.talvalia.learn.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("match")
data class Match(
    override val id: String,
    val pairs: List<PairItem>
) : Exercise() {
    override val type: String = "match"
}
