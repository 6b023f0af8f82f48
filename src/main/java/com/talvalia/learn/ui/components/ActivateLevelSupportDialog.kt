/*
 * Shows a fixed-width, scrollable card in a dialog. The typed code lives only in this composable.
 * The submit button passes that code to model.redeem together with a callback that, when called,
 * shows the given message through onToast and then closes the dialog. The loading and error state
 * come from the view model. The close button and a dismiss request both call onDismiss.
 */
package com.talvalia.learn.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.talvalia.learn.ui.theme.Danger
import com.talvalia.learn.ui.theme.InkMuted

/**
 * Offered on a locked level: redeem an activation code through [RedeemCodeViewModel], see the plans
 * ([onPlans]) or ask support through its channels.
 */
@Composable
fun ActivateLevelSupportDialog(
    levelTitle: String,
    onDismiss: () -> Unit,
    onToast: (String) -> Unit,
    onPlans: () -> Unit,
    model: RedeemCodeViewModel = hiltViewModel(),
) {
    // Plain remember, so the typed code is lost when the dialog leaves composition or the
    // configuration changes.
    var code by remember { mutableStateOf("") }
    // A card of fixed width: a text field in a dialog sized by its own content never settles.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        AppCard(Modifier.width(320.dp)) {
            // Vertical scroll keeps the lower buttons reachable when the keyboard or a short
            // screen leaves less room than the card needs.
            Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text("فعال‌سازی $levelTitle", style = MaterialTheme.typography.titleLarge)
                Text("اگر کد فعال‌سازی داری واردش کن؛ وگرنه پلن‌ها رو ببین یا به پشتیبانی پیام بده.",
                    color = InkMuted, style = MaterialTheme.typography.bodyMedium)
                OutlinedTextField(code, { code = it }, label = { Text("کد فعال‌سازی") },
                    singleLine = true, modifier = Modifier.fillMaxWidth())
                // Shown whenever the view model holds an error, with the model's text as is; it
                // stays until the model clears it.
                model.error?.let { Text(it, color = Danger, style = MaterialTheme.typography.bodySmall) }
                // Disabled while model.loading is true, which blocks a second submit during a
                // request. The label switches for that time. onToast runs before onDismiss inside
                // the callback.
                SoftPrimaryButton(
                    text = if (model.loading) "در حال بررسی…" else "ثبت کد",
                    onClick = { model.redeem(code) { msg -> onToast(msg); onDismiss() } },
                    enabled = !model.loading,
                )
                // Calls onPlans without dismissing, so the caller decides whether the dialog stays
                // open.
                TextButton(onClick = onPlans, modifier = Modifier.fillMaxWidth()) { Text("دیدن پلن‌ها") }
                // The prefilled support message interpolates levelTitle.
                SupportChannelButtons(defaultMessage = "سلام، برای فعال‌سازی $levelTitle پیام می‌دم.")
                // Same effect as a dismiss request from outside the card.
                TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) { Text("بستن") }
            }
        }
    }
}
