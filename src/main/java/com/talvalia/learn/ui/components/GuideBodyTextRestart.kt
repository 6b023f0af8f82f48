/*
 * Stores the arguments of one GuideBodyText call as a (Composer, Int) function, so calling it
 * again runs GuideBodyText with the same values; invoke passes all ten stored fields in
 * declaration order, then the composer and the changed flags.
 */
package com.talvalia.learn.ui.components

import androidx.compose.runtime.Composer

class GuideBodyTextRestart(
    val style: Int,
    val text: String,
    val color: Int,
    val textSize: Int,
    val bold: Boolean,
    val italic: Boolean,
    val maxLines: Int,
    val onClick: () -> Unit,
    val minHeight: Int,
    val maxHeight: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        GuideBodyText(style, text, color, textSize, bold, italic, maxLines, onClick, minHeight, maxHeight, composer, changed)
    }
}
