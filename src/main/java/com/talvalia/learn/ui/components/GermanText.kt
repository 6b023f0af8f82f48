/*
 * Shows German text left to right inside right-to-left layouts. GermanText converts Persian and
 * Arabic-Indic digits to ASCII, wraps the string in left-to-right marks, forces LTR layout, and
 * sets an English locale with LTR text direction on a copy of the caller's style. LtrContent gives
 * any content the same LTR layout inside a full-width box.
 */
package com.talvalia.learn.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection

// Replaces Persian (U+06F0..U+06F9) and Arabic-Indic (U+0660..U+0669) digits with ASCII digits.
fun String.toLatinDigits(): String {
    // Each char maps to exactly one char, so the input length is the final size.
    val builder = StringBuilder(length)
    for (c in this) {
        // Subtracting an offset from a Char gives a Char: U+06F5 (1781) minus 1728 is 53, ASCII
        // '5', and U+0665 (1637) minus 1584 is also 53.
        builder.append(
            when (c) {
                in '\u06F0'..'\u06F9' -> c - 1728
                in '\u0660'..'\u0669' -> c - 1584
                else -> c
            }
        )
    }
    return builder.toString()
}

// Wraps the text in left-to-right marks so it renders LTR inside RTL layouts.
private fun asLtr(text: String): String {
    // Empty input comes back empty, with no marks added.
    if (text.isEmpty()) {
        return text
    }
    return "\u200E" + text.toLatinDigits() + "\u200E"
}

@Composable
fun GermanText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign = TextAlign.Start,
) {
    // With the layout forced to LTR, TextAlign.Start means left even when the surrounding layout
    // is RTL.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // Copying the style keeps the caller's font and size and overrides only the locale and
        // text direction.
        Text(
            text = asLtr(text),
            modifier = modifier,
            color = color,
            textAlign = textAlign,
            maxLines = maxLines,
            style = style.copy(
                localeList = LocaleList("en"),
                textDirection = TextDirection.Ltr,
            ),
        )
    }
}

@Composable
fun LtrContent(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // fillMaxWidth is chained after the caller's modifier, and every child inherits the LTR
        // direction provided above.
        Box(modifier = modifier.fillMaxWidth()) {
            content()
        }
    }
}
