/*
 * Renders a settings screen whose reminder and account state come from SettingsViewModel flows,
 * collected as Compose state so each emission recomposes the screen. The chosen hour and minute
 * are held locally and re-seeded whenever the saved values change. Every toggle or time pick is
 * sent straight back through setReminder with the full current hour and minute pair. The info
 * cards are static text, and the logout button appears only for non-guest users, handing
 * onLoggedOut to the model. SettingsHeader draws the round icon badge and title used at the top of
 * the reminder card.
 */
package com.talvalia.learn.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Logout
import androidx.compose.material.icons.rounded.NotificationsActive
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.talvalia.learn.ui.components.AppCard
import com.talvalia.learn.ui.components.BackTopBar
import com.talvalia.learn.ui.components.HourMinutePickers
import com.talvalia.learn.ui.components.LocalToastHost
import com.talvalia.learn.ui.components.ReminderMinutes
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.BusuuBlueDark
import com.talvalia.learn.ui.theme.BusuuBlueSoft
import com.talvalia.learn.ui.theme.InkMuted
import com.talvalia.learn.ui.theme.Warning
import com.talvalia.learn.ui.theme.SoftBg
import com.talvalia.learn.ui.theme.WarningSoft
import com.talvalia.learn.ui.theme.Danger

/** Settings: daily reminder toggle and time, about card, credits and logout. */
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    onLoggedOut: () -> Unit = {},
    model: SettingsViewModel = hiltViewModel(),
) {
    // Each flow is read through a delegate, so a new value from the model recomposes the screen
    // and updates the switch, pickers and logout button together.
    val reminderOn by model.reminderOn.collectAsState()
    val savedHour by model.hour.collectAsState()
    val savedMinute by model.minute.collectAsState()
    val isGuest by model.isGuest.collectAsState()

    // Keying remember on savedHour discards the local value and re-seeds it whenever the model
    // emits a new saved hour; between emissions the picker's edits live here. For example, if the
    // saved hour is 8 and the user picks 9, the local hour is 9 at once, and a later emission of 9
    // recreates the state with 9.
    var hour by remember(savedHour) { mutableIntStateOf(savedHour) }
    // Fall back to 0 when the saved minute isn't one of the picker's options
    var minute by remember(savedMinute) {
        mutableIntStateOf(if (savedMinute in ReminderMinutes) savedMinute else 0)
    }

    // The toast host is taken from the composition local once here so the switch callback below
    // can show a message.
    val toast = LocalToastHost.current
    Scaffold(
        topBar = { BackTopBar("تنظیمات", onBack) },
        containerColor = SoftBg,
    ) { p ->
        Column(
            Modifier
                .padding(p)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            AppCard {
                SettingsHeader(
                    icon = { Icon(Icons.Rounded.NotificationsActive, null, tint = Warning) },
                    title = "یادآوری روزانه",
                    iconBg = WarningSoft,
                )
                Spacer(Modifier.height(10.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // The status line uses the local hour and minute rather than the saved ones,
                    // zero-padded to two digits, so 7 and 5 show as 07:05.
                    Text(if (reminderOn) "فعال · %02d:%02d".format(hour, minute) else "خاموش", color = InkMuted)
                    // Switching on or off sends the current local time along, so enabling reuses
                    // whatever time the pickers last held; the confirmation toast is shown only
                    // when turning on.
                    Switch(
                        checked = reminderOn,
                        onCheckedChange = { on ->
                            model.setReminder(on, hour, minute)
                            if (on) toast.show("یادآوری ساعت %02d:%02d ست شد ⏰".format(hour, minute))
                        },
                        colors = SwitchDefaults.colors(checkedTrackColor = BusuuBlue),
                    )
                }
                // The pickers exist only while reminderOn is true, so no time edit can be sent
                // while the reminder is off.
                if (reminderOn) {
                    Spacer(Modifier.height(12.dp))
                    // Each picker callback updates its own local field and passes the other
                    // field's current local value, so setReminder always gets a complete pair; it
                    // passes true for enabled because the pickers are only shown when the reminder
                    // is already on.
                    HourMinutePickers(hour, minute, { hour = it; model.setReminder(true, it, minute) }, onMinute = {
                        minute = it; model.setReminder(true, hour, it)
                    })
                }
            }

            // The about card is fixed text with no state.
            AppCard {
                Text(
                    "آلمانی بساز (سطح B2.1)\nنسخه ۱.۱",
                    color = InkMuted, style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(Modifier.height(6.dp))
                Text(
                    "تلفظ‌های آلمانی با هوش مصنوعی OpenAI ساخته شده‌اند و در صورت نبود اینترنت با صدای گوشی خوانده می‌شوند.",
                    color = InkMuted, style = MaterialTheme.typography.bodyMedium,
                )
            }

            // The credits block is a rounded tinted box with centered static text, clipped before
            // the background so the fill follows the rounded corners.
            Box(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(BusuuBlueSoft)
                    .padding(horizontal = 16.dp, vertical = 14.dp),
            ) {
                Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        "طراحی و توسعه توسط کیان رستمی",
                        color = BusuuBlueDark,
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Spacer(Modifier.height(2.dp))
                    Text(
                        "developer@mail.example",
                        color = BusuuBlue,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }

            // Guests get no logout button; the callback is passed into logout so the model decides
            // when to call it. The label says the cloud backup is removed, but what logout
            // actually does depends on the model.
            if (!isGuest) {
                Spacer(Modifier.height(8.dp))
                TextButton(
                    onClick = { model.logout(onLoggedOut) },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Icon(Icons.AutoMirrored.Rounded.Logout, contentDescription = null, tint = Danger)
                    Spacer(Modifier.width(6.dp))
                    Text("خروج (حذف بک‌آپ ابری)", color = Danger)
                }
            }
        }
    }
}

/** Section header: round colored icon badge followed by a title. */
@Composable
internal fun SettingsHeader(
    icon: @Composable () -> Unit,
    title: String,
    iconBg: Color,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The badge is clipped to a circle before its background is drawn, so the 40 dp fill takes
        // the round shape; with the order reversed the background would paint a square.
        Box(
            Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(iconBg),
            contentAlignment = Alignment.Center,
        ) {
            // The icon slot is centered in the badge, and the caller supplies its tint, as the
            // reminder card does with Warning.
            icon()
        }
        Spacer(Modifier.width(12.dp))
        Text(title, style = MaterialTheme.typography.titleMedium)
    }
}
