package com.talvalia.learn.ui.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.talvalia.learn.ui.theme.InkMuted

/**
 * Keeping the lambda in an object creates it once, so every recomposition reuses one instance.
 */
internal object OnboardingComposables {
  // Label of the skip button on the onboarding screen.
  @JvmField
  val skipButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
      text = "رد کردن",
      color = InkMuted,
    )
  }
}
