package com.talvalia.learn.ui.levelmap

import com.talvalia.learn.domain.model.Lesson

/**
 * items[idx] is still read, so an out-of-range index throws.
 */
class LevelMapLessonContentType(private val items: List<Lesson>) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? = items[idx].let { null }  // content type is null for every lesson
}
