package com.talvalia.learn.ui.components

import androidx.compose.runtime.staticCompositionLocalOf

/** The screen-wide toast host that MainActivity provides and shows. */
val LocalToastHost = staticCompositionLocalOf { ToastHostState() }
