package com.talvalia.learn.ui.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Holds a transient message and whether it reports a success. */
class ToastHostState {
    var message: String? by mutableStateOf(null)
        private set
    var success: Boolean by mutableStateOf(true)
        private set

    /**
     * Replaces any current message; nothing is queued.
     */
    fun show(message: String, success: Boolean = true) {
        this.success = success
        this.message = message
    }

    /** A success message for a finished goal, with its [detail] on a second line when there is one. */
    fun celebrate(detail: String, message: String) = show(if (detail.isBlank()) message else "$message\n$detail")

    /**
     * success keeps its last value until the next show.
     */
    fun clear() {
        message = null
    }
}
