/*
 * One question's answer; selectedIndex stays null and timedOut false unless set.
 */
package com.talvalia.learn.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class PlacementAnswerBody(
    val questionId: String,
    val selectedIndex: Int? = null,
    val timedOut: Boolean = false,
)
