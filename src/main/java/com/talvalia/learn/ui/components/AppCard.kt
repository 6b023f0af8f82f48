/*
 * Wraps caller content in a Material3 card with fixed styling: 20 dp rounded corners, a 1 dp
 * BorderSoft outline, and a container colour that defaults to CardWhite but can be overridden, as
 * DailyStreakCard does with WarningSoft.
 */
package com.talvalia.learn.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.talvalia.learn.ui.theme.BorderSoft
import com.talvalia.learn.ui.theme.CardWhite

/** A rounded white card with a soft border; its content is laid out as a column. */
@Composable
fun AppCard(
    modifier: Modifier = Modifier,
    containerColor: Color = CardWhite,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The caller's modifier comes first and fillMaxWidth is appended, so the card always spans the
    // available width whatever the caller passes.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = containerColor),
        border = BorderStroke(1.dp, BorderSoft),
    ) {
        // Content runs in ColumnScope with 16 dp inner padding, so children stack vertically and
        // can use weight or align.
        Column(Modifier.padding(16.dp), content = content)
    }
}
