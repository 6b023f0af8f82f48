package com.talvalia.learn.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.NotificationsActive
import androidx.compose.material.icons.rounded.SupportAgent
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvalia.learn.ui.components.SupportChannelButtons
import com.talvalia.learn.ui.theme.InkMuted
import com.talvalia.learn.ui.theme.Teal
import com.talvalia.learn.ui.theme.TealSoft
import com.talvalia.learn.ui.theme.Warning

/**
 * Shared composable lambdas used by the settings screen. Each lambda is built once and kept in a
 * field, so every caller shares the same instance.
 */
object SettingsComposables {
  @JvmField
  val reminderIcon: @Composable () -> Unit = @Composable {
    // A null description makes accessibility services skip the icon.
    Icon(Icons.Rounded.NotificationsActive, contentDescription = null, tint = Warning)
  }

  @JvmField
  val supportIcon: @Composable () -> Unit = @Composable {
    Icon(Icons.Rounded.SupportAgent, contentDescription = null, tint = Teal)
  }

  /**
   * The ColumnScope receiver means this runs only inside a column. Its header icon is supportIcon,
   * so changing that lambda changes this header too.
   */
  @JvmField
  val supportSection: @Composable ColumnScope.() -> Unit = @Composable {
    SettingsHeader(supportIcon, "پشتیبانی", TealSoft)
    Spacer(Modifier.height(8.dp))
    Text(
      "سوال یا مشکل؟ از یکی از کانال‌ها پیام بده.",
      style = MaterialTheme.typography.bodyMedium,
      color = InkMuted,
    )
    Spacer(Modifier.height(10.dp))
    SupportChannelButtons()
  }

  /**
   * The RowScope receiver suits row content slots, such as a button's.
   */
  @JvmField
  val logoutButtonLabel: @Composable RowScope.() -> Unit = @Composable {
    Text("خروج از حساب", color = MaterialTheme.colorScheme.error)
  }
}
