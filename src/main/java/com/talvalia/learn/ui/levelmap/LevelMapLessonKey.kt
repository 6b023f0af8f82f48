/*
 * Maps a list index to a lazy-list key by passing the index and its lesson to key.
 */
package com.talvalia.learn.ui.levelmap

import com.talvalia.learn.domain.model.Lesson

class LevelMapLessonKey(
    private val key: (Int, Lesson) -> Any?,
    private val items: List<Lesson>) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? = key(idx, items[idx])
}
