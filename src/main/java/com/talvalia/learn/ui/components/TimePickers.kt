/*
 * Renders a time picker as two dropdown fields, hours and minutes, separated by a colon, and
 * reports each choice back to the caller as an Int. HourMinutePickers formats the caller's hour
 * and minute, builds the option lists from ReminderHours and ReminderMinutes, and passes them to
 * PickerField. PickerField keeps only its own open/closed menu state. The chosen number goes out
 * through onHour or onMinute, and the shown value changes only once the caller passes the new hour
 * or minute back in.
 */
package com.talvalia.learn.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccessTime
import androidx.compose.material.icons.rounded.Schedule
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.BusuuBlueDark
import com.talvalia.learn.ui.theme.BusuuBlueSoft
import com.talvalia.learn.ui.theme.InkMuted

/**
 * Hours offered by the hour picker, all 24 from 0 to 23, shown zero-padded as "00" to "23".
 */
internal val ReminderHours = (0..23).toList()

// Minutes offered by the minute picker.
internal val ReminderMinutes = listOf(0, 15, 30, 45)

/**
 * Dropdown hour + minute pickers (common minutes only). The row is pinned LTR so 12:30 stays
 * "12 : 30" in Persian too — RTL would otherwise mirror the label/field order.
 */
@Composable
fun HourMinutePickers(
    hour: Int,
    minute: Int,
    onHour: (Int) -> Unit,
    onMinute: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Clamping only affects what is shown: an hour of 25 displays "23", but onHour is not
            // called, so the caller still holds 25 until the user picks an hour. Each option pairs
            // its padded label with the Int passed to onHour.
            PickerField(
                label = "ساعت",
                icon = { TimeIcon(modifier = Modifier.size(14.dp), tint = InkMuted) },
                value = "%02d".format(hour.coerceIn(0, 23)),
                options = ReminderHours.map { "%02d".format(it) to it },
                onSelect = onHour,
                modifier = Modifier.weight(1f),
            )
            Text(
                ":",
                style = MaterialTheme.typography.headlineMedium,
                color = BusuuBlueDark,
            )
            // A minute outside ReminderMinutes, such as 10, is displayed as "00" while the caller
            // keeps 10 until the user picks a minute.
            PickerField(
                label = "دقیقه",
                icon = { ClockIcon(modifier = Modifier.size(14.dp), tint = InkMuted) },
                value = "%02d".format(if (minute in ReminderMinutes) minute else 0),
                options = ReminderMinutes.map { "%02d".format(it) to it },
                onSelect = onMinute,
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/**
 * Draws an icon and label row above a tappable value box that opens a dropdown of options.
 * Choosing an option sends that option's Int to onSelect and closes the menu. The value text comes
 * only from the caller, so it stays the same unless the caller recomposes with a new value.
 */
@Composable
internal fun PickerField(
    label: String,
    icon: @Composable () -> Unit,
    value: String,
    options: List<Pair<String, Int>>,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each field has its own menu state, so the hour and minute menus open separately. It uses
    // remember rather than rememberSaveable, so the state is not kept across configuration
    // changes.
    var open by remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            icon()
            Text(
                label,
                style = MaterialTheme.typography.labelMedium,
                color = InkMuted,
            )
        }
        Spacer(Modifier.height(6.dp))
        // Wrapping both the field and the DropdownMenu in one Box makes the menu anchor to this
        // field.
        Box(contentAlignment = Alignment.TopStart) {
            // clip comes before background so the fill follows the rounded corners. clickable
            // comes before padding so the padded area is also tappable and its ripple stays inside
            // the clipped shape.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .background(BusuuBlueSoft)
                    .border(
                        1.5.dp,
                        BusuuBlue.copy(alpha = 0.45f),
                        RoundedCornerShape(14.dp),
                    )
                    .clickable { open = true }
                    .padding(horizontal = 14.dp, vertical = 14.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    value,
                    style = MaterialTheme.typography.headlineSmall,
                    color = BusuuBlueDark,
                )
            }
            DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
                // Menu items appear in the same order as options, and onSelect runs before the
                // menu closes.
                options.forEach { (text, number) ->
                    DropdownMenuItem(
                        text = { Text(text) },
                        onClick = {
                            onSelect(number)
                            open = false
                        },
                    )
                }
            }
        }
    }
}

/**
 * Decorative only: a null contentDescription lets accessibility services skip it.
 */
@Composable
private fun TimeIcon(modifier: Modifier = Modifier, tint: Color) =
    Icon(Icons.Rounded.Schedule, contentDescription = null, modifier = modifier, tint = tint)

@Composable
private fun ClockIcon(modifier: Modifier = Modifier, tint: Color) =
    Icon(Icons.Rounded.AccessTime, contentDescription = null, modifier = modifier, tint = tint)
