package com.talvalia.learn.ui.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.talvalia.learn.ui.theme.InkMuted

// Cached composable lambdas of the sign-in screen.
object AuthComposables {

    // Content of the guest sign-in text button.
    internal val guestButtonLabel: @Composable RowScope.() -> Unit = {
        Text("ورود به\u200cعنوان مهمان", color = InkMuted)
    }
}
