/*
 * Lists four support channels as outlined buttons, each opening its address with an ACTION_VIEW
 * intent. The Telegram chat and email addresses carry the default message; the channel and Bale
 * links do not.
 */
package com.talvalia.learn.ui.components

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.talvalia.learn.domain.model.ContactInfo

/** Buttons that open each support channel outside the app; [defaultMessage] is put in the chat or mail. */
@Composable
fun SupportChannelButtons(defaultMessage: String = "") {
    val context = LocalContext.current
    val toast = LocalToastHost.current
    // Encoding lets the message sit inside a URL query, so spaces and Persian letters come
    // through. An empty message leaves text= and body= empty.
    val text = Uri.encode(defaultMessage)
    val channels = listOf(
        "تلگرام" to "https://t.me/${ContactInfo.TELEGRAM}?text=$text",
        "کانال تلگرام" to ContactInfo.CHANNEL_URL,
        "بله" to ContactInfo.BALE_URL,
        "ایمیل" to "mailto:${ContactInfo.EMAIL}?body=$text",
    )
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // If no app can handle the intent, startActivity throws. runCatching catches the exception
        // and shows a failure toast instead of letting the app crash.
        channels.forEach { (label, address) ->
            OutlinedButton(
                onClick = {
                    runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(address))) }
                        .onFailure { toast.show("برنامه‌ای برای باز کردن این راه پیدا نشد", success = false) }
                },
                modifier = Modifier.fillMaxWidth(),
            ) { Text(label) }
        }
    }
}
