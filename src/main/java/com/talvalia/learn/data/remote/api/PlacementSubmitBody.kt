/*
 * Serializable body that wraps a list of placement answers under the answers key.
 */
package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class PlacementSubmitBody(val answers: List<PlacementAnswerBody>)
