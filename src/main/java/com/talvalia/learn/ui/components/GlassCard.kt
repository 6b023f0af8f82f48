/*
 * Same shape and padding as AppCard, but clickable through the Card onClick overload. It uses
 * CardWhite at 85% alpha with a BusuuBlueSoft border, and callers cannot change the colour.
 */
package com.talvalia.learn.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvalia.learn.ui.theme.BusuuBlueSoft
import com.talvalia.learn.ui.theme.CardWhite

/** A tappable card, lighter than AppCard: a translucent white face with a soft blue edge. */
@Composable
fun GlassCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Because the container is translucent, whatever lies under the card shows through faintly;
    // fillMaxWidth is appended after the caller's modifier.
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = CardWhite.copy(alpha = 0.85f)),
        border = BorderStroke(1.dp, BusuuBlueSoft),
    ) {
        Column(Modifier.padding(16.dp), content = content)
    }
}
