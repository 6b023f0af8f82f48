package com.talvalia.learn.ui.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.talvalia.learn.ui.theme.InkMuted

// Cached composable lambdas.
object ComposableSingletonsAuthKt {

    // Content of the guest sign-in text button.
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Text("ورود به\u200cعنوان مهمان", color = InkMuted)
    }
}
