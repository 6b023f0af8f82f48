/*
 * Carries the icon, two colours, title and body text that describe one onboarding page.
 */
package com.talvalia.learn.ui.onboarding

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

internal data class OnboardPage(
    val icon: ImageVector,
    val accent: Color,
    val soft: Color,
    val title: String,
    val body: String,
)
