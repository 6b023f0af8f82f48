package com.talvalia.learn.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

// Label shown inside the soft primary button.
internal fun SoftPrimaryButtonContent(text: String, contentColor: Color): @Composable RowScope.() -> Unit = {
    Text(
        text = text,
        color = contentColor,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleMedium,
    )
}
