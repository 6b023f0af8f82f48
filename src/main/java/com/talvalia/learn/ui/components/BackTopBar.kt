/*
 * Draws a centred top app bar on the SoftBg background. Its title is clipped to one line with an
 * ellipsis, and its navigation slot holds an Ink-tinted back arrow that calls onBack.
 */
package com.talvalia.learn.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import com.talvalia.learn.ui.theme.Ink
import com.talvalia.learn.ui.theme.SoftBg

/** A screen's top bar: its title and a back arrow. */
@Composable
fun BackTopBar(title: String, onBack: () -> Unit) {
    CenterAlignedTopAppBar(
        title = { Text(title, style = MaterialTheme.typography.titleLarge, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = "بازگشت", tint = Ink) }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = SoftBg),
    )
}
