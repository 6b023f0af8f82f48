package com.talvalia.learn.ui.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.talvalia.learn.ui.theme.Ink

/**
 * Cached composable lambdas for the home screen.
 */
object HomeComposables {
    /** Back arrow icon tinted with the theme Ink colour. */
    internal val backArrowIcon: @Composable () -> Unit =
        @Composable {
            // Kept in an object so this lambda is created once and reused on every recomposition;
            // the tint follows the theme Ink colour.
            Icon(
                imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                contentDescription = "بازگشت",
                tint = Ink,
            )
        }
}
