/*
 * Parses a yyyy-MM-dd string into three numbers, shows one PickerField per part in a left-to-right
 * row, and rebuilds the string through choose whenever a picker changes. Each change re-formats
 * all three parts with zero padding and pulls the day down to the chosen month's last day.
 */
package com.talvalia.learn.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cake
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.talvalia.learn.ui.theme.InkMuted
import java.util.Calendar

/** Year, month and day pickers for a Gregorian birth date, kept as yyyy-MM-dd (blank reads as 2000-01-01). */
@Composable
fun BirthDatePickers(birth: String, onBirthChange: (String) -> Unit) {
    // Any part that is not an integer is dropped, so only a string with exactly three numeric
    // parts is used. Anything else, including a blank string, falls back to 2000-01-01.
    val parts = birth.trim().split("-").mapNotNull { it.toIntOrNull() }
    val (year, month, day) = if (parts.size == 3) parts else listOf(2000, 1, 1)
    val thisYear = Calendar.getInstance().get(Calendar.YEAR)
    fun choose(y: Int, m: Int, d: Int) {
        // Clearing the calendar before set leaves no time or stale fields behind; month is
        // zero-based there. Example: choosing February 2023 with day 31 finds last = 28 and emits
        // 2023-02-28.
        val last = Calendar.getInstance().apply { clear(); set(y, m - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
        onBirthChange("%04d-%02d-%02d".format(y, m, d.coerceAtMost(last)))
    }
    val icon: @Composable () -> Unit = { Icon(Icons.Rounded.Cake, null, Modifier.size(14.dp), tint = InkMuted) }
    // Forcing LTR keeps the year, month, day order fixed even in a right-to-left UI.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Years run downward from five to one hundred years before the current one. A parsed
            // year outside this range is still shown as the field's text.
            PickerField("سال", icon, "$year", (thisYear - 5 downTo thisYear - 100).map { "$it" to it },
                { choose(it, month, day) }, Modifier.weight(1.4f))
            PickerField("ماه", icon, "%02d".format(month), (1..12).map { "%02d".format(it) to it },
                { choose(year, it, day) }, Modifier.weight(1f))
            PickerField("روز", icon, "%02d".format(day), (1..31).map { "%02d".format(it) to it },
                { choose(year, month, it) }, Modifier.weight(1f))
        }
    }
}
