package com.talvalia.learn.ui.components

import androidx.compose.runtime.MutableState

/** A MutableState view of a caller's own state: it reads as [value], and each write goes on to [onChange]. */
internal fun <T> writeThroughState(value: T, onChange: (T) -> Unit): MutableState<T> = object : MutableState<T> {
    override var value: T = value
        set(v) { field = v; onChange(v) }
    override fun component1(): T = this.value
    override fun component2(): (T) -> Unit = { this.value = it }
}
