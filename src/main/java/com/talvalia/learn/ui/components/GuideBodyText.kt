package com.talvalia.learn.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Body text of a guide, in the form GuideBodyTextRestart calls it (composer and changed passed on):
 * [color] is an ARGB value, [textSize] is in sp, the heights in dp; [style] is not read here.
 */
fun GuideBodyText(
    style: Int, text: String, color: Int, textSize: Int, bold: Boolean, italic: Boolean,
    maxLines: Int, onClick: () -> Unit, minHeight: Int, maxHeight: Int, composer: Composer, changed: Int,
) {
    val body: @Composable () -> Unit = {
        Text(
            text,
            modifier = Modifier.heightIn(minHeight.dp, maxHeight.dp).clickable(onClick = onClick),
            color = Color(color),
            fontSize = textSize.sp,
            fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
            fontStyle = if (italic) FontStyle.Italic else FontStyle.Normal,
            maxLines = maxLines,
        )
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, changed)
}
