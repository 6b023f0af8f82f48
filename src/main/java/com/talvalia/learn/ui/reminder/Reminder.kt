/*
 * Shows a dialog that offers a daily reminder and lets the user pick its time. The chosen hour and
 * minute live in remembered local state: the pickers write to it, and the confirm button passes
 * the current values to the view model. The view model's callback then shows a toast and closes
 * the dialog. Tapping outside calls onDismiss directly, bypassing both accept and decline.
 */
package com.talvalia.learn.ui.reminder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.talvalia.learn.ui.components.HourMinutePickers
import com.talvalia.learn.ui.components.LocalToastHost
import com.talvalia.learn.ui.theme.BusuuBlueSoft
import com.talvalia.learn.ui.theme.CardWhite
import com.talvalia.learn.ui.theme.InkMuted

/**
 * شرح (فارسی): دیالوگ پیشنهاد یادآوری روزانه؛ کاربر هر ساعتی را که خواست انتخاب می‌کند.
 * مقدار پیشنهادی ۲۰:۰۰ است.
 * قبول → model.accept و نمایش پیام تأیید؛ رد → model.decline.
 */
@Composable
fun ReminderPromptDialog(
    onDismiss: () -> Unit,
    model: ReminderViewModel = hiltViewModel(),
) {
    // remember keeps the selection across recompositions, but each new appearance of the dialog
    // starts again at 20:00.
    var hour by remember { mutableIntStateOf(20) }
    var minute by remember { mutableIntStateOf(0) }
    // The toast host is read from the composition local here and captured by the confirm lambda
    // below.
    val toast = LocalToastHost.current

    AlertDialog(
        onDismissRequest = onDismiss,
        shape = RoundedCornerShape(24.dp),
        containerColor = CardWhite,
        title = { Text("انگیزهٔ روزانه ☀️🌞") },
        text = {
            Column(
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    "هر روز یه نوتیف بامزه می‌فرستیم که آلمانی از دستت نره. هر ساعتی از شبانه‌روز که خواستی بگو.",
                    color = InkMuted,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // شرح (فارسی): انتخابگر ساعت و دقیقه از Components
                Box(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(BusuuBlueSoft)
                        .padding(14.dp),
                ) {
                    // The pickers hold no value of their own: they display hour and minute and
                    // report changes through onHour and onMinute, which update the state and
                    // recompose.
                    HourMinutePickers(
                        hour = hour, minute = minute,
                        onHour = { hour = it }, onMinute = { minute = it },
                    )
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                model.accept(hour, minute) {
                    // The values are read when the callback runs, so hour 7 and minute 5 format as
                    // 07:05.
                    toast.show("یادآوری ساعت %02d:%02d ثبت شد — آماده‌ایم! 🔔".format(hour, minute))
                    // The dialog closes only through this callback, so it stays open until accept
                    // invokes it.
                    onDismiss()
                }
            }) { Text("🌅 بگو، فعال کن") }
        },
        dismissButton = {
            TextButton(onClick = { model.decline(onDismiss) }) { Text("نه، ممنونم") }
        },
    )
}
