/*
 * Renders the sign-in and sign-up screen. The typed text lives in local Compose state, while mode,
 * loading and error come from the view model's ui object. Taps go to the view model's setIdMode,
 * toggleRegister, login, register and guest. A successful login or register hands back a display
 * name, which is shown in a toast before onAuthed runs. ModeChip draws the phone/email selector,
 * and AuthField draws every text input, masking password fields behind a per-field show/hide
 * toggle.
 */
package com.talvalia.learn.ui.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.talvalia.learn.ui.components.LocalToastHost
import com.talvalia.learn.ui.components.SoftPrimaryButton
import com.talvalia.learn.ui.theme.BorderSoft
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.BusuuBlueSoft
import com.talvalia.learn.ui.theme.CardWhite
import com.talvalia.learn.ui.theme.InkMuted
import com.talvalia.learn.ui.theme.SoftBg

/**
 * Reads its screen mode only from model.ui, so the layout follows the view model. It holds no copy
 * of registerMode or idMode.
 */
@Composable
fun AuthScreen(
    onAuthed: () -> Unit,
    onBack: () -> Unit,
    model: AuthViewModel = hiltViewModel(),
) {
    // Field contents are kept here rather than in the view model. They are passed to it only when
    // the main button is pressed.
    var id by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var confirm by remember { mutableStateOf("") }
    var name by remember { mutableStateOf("") }
    // Re-read on each recomposition. The branches below on registerMode, idMode, loading and error
    // all use this snapshot.
    val ui = model.ui

    // Captured during composition because the click lambdas below run outside composition and
    // cannot read CompositionLocals themselves.
    val toast = LocalToastHost.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(BusuuBlueSoft, SoftBg, SoftBg))),
        contentAlignment = Alignment.TopStart
    ) {
        // The scroll modifier comes before padding, so the 20dp padding belongs to the scrolled
        // content and scrolls with it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(28.dp))
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .clip(RoundedCornerShape(18.dp))
                    .background(CardWhite)
                    .border(1.dp, BorderSoft, RoundedCornerShape(18.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text("DE", color = BusuuBlue, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            }
            // The title and subtitle swap text with registerMode, so toggleRegister changes the
            // wording without any other state.
            Text(if (ui.registerMode) "بیا شروع کنیم ✨" else "خوش برگشتی 👋", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineMedium)
            Text(
                if (ui.registerMode) "حساب بساز تا پیشرفتت هیچ‌جا گم نشه" else "وارد شو و از همون‌جایی که موندی ادامه بده",
                color = InkMuted, style = MaterialTheme.typography.bodyMedium
            )

            // Email / phone switcher
            Row(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .background(CardWhite)
                    .border(1.dp, BorderSoft, RoundedCornerShape(14.dp))
                    .padding(4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Switching mode also clears the identifier, so a phone number typed in phone mode
                // is not sent as an email, or the reverse. This happens even when the chip tapped
                // is already selected.
                ModeChip("موبایل", ui.idMode == AuthIdMode.Phone, Modifier.weight(1f)) { model.setIdMode(AuthIdMode.Phone); id = "" }
                ModeChip("ایمیل", ui.idMode == AuthIdMode.Email, Modifier.weight(1f)) { model.setIdMode(AuthIdMode.Email); id = "" }
            }

            // The label and keyboard type follow idMode, while the value itself is shared between
            // both modes.
            AuthField(
                value = id, onValueChange = { id = it },
                label = if (ui.idMode == AuthIdMode.Phone) "شماره موبایل" else "ایمیل",
                keyboardType = if (ui.idMode == AuthIdMode.Phone) KeyboardType.Phone else KeyboardType.Email,
            )
            if (ui.registerMode) {
                // Any edit that would make the name longer than 24 characters is dropped whole
                // rather than cut. For example, pasting 30 characters into an empty field leaves
                // it empty.
                AuthField(value = name, onValueChange = { if (it.length <= 24) name = it }, label = "اسمت چیه؟")
            }
            AuthField(value = password, onValueChange = { password = it }, label = "رمز عبور", isPassword = true)
            // The confirm and name fields are hidden in login mode, but their text stays in state.
            // Toggling back to register shows what was typed before.
            if (ui.registerMode) {
                AuthField(value = confirm, onValueChange = { confirm = it }, label = "تکرار رمز عبور", isPassword = true)
            }

            // Only shown when the view model reports a non-null error.
            ui.error?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }

            // While loading, the label changes and the button is disabled. The toggle and guest
            // buttons are disabled too, so no second request can be started from this screen until
            // loading ends.
            SoftPrimaryButton(
                text = when {
                    ui.loading -> "یه لحظه…"
                    ui.registerMode -> "بزن بریم — ثبت‌نام"
                    else -> "ورود"
                },
                enabled = !ui.loading,
                onClick = {
                    if (ui.registerMode) {
                        // A blank or whitespace-only name is sent as null, so "   " reaches
                        // register as no name at all.
                        model.register(id, password, confirm, name.ifBlank { null }) { displayName ->
                            toast.show("ثبت‌نام موفقیت‌آمیز، $displayName! ✨")
                            onAuthed()
                        }
                    } else {
                        // Login sends only the identifier and password. Confirm and name are
                        // ignored in this mode even if they hold text.
                        model.login(id, password) { displayName ->
                            toast.show("ورود موفقیت‌آمیز، $displayName! 👋")
                            onAuthed()
                        }
                    }
                },
            )

            // Only flips the mode in the view model. The field contents are left untouched.
            TextButton(onClick = { model.toggleRegister() }, enabled = !ui.loading, modifier = Modifier.fillMaxWidth()) {
                Text(
                    if (ui.registerMode) "حساب داری؟ ورود" else "حساب نداری؟ ثبت‌نام رایگان",
                    color = BusuuBlue, fontWeight = FontWeight.SemiBold
                )
            }
            // onAuthed is handed straight to guest, so guest entry shows no toast and navigates
            // whenever guest decides to call it.
            TextButton(onClick = { model.guest(onAuthed) }, enabled = !ui.loading, modifier = Modifier.fillMaxWidth()) {
                Text("ادامه به‌عنوان مهمان", color = InkMuted)
            }
        }
    }
}

/**
 * The chip is drawn filled with white text when selected, and transparent with muted text
 * otherwise. The caller's weight modifier is applied first, so both chips split the row width
 * equally.
 */
@Composable
private fun ModeChip(text: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(11.dp))
            .background(if (selected) BusuuBlue else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text, color = if (selected) Color.White else InkMuted, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * keyboardType only applies to non-password fields. When isPassword is true, the password keyboard
 * is always used instead.
 */
@Composable
private fun AuthField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    isPassword: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    // Each AuthField remembers its own flag, so the password and confirm fields reveal
    // independently, and both start masked.
    var shown by remember { mutableStateOf(false) }
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        shape = RoundedCornerShape(16.dp),
        visualTransformation = if (isPassword && !shown) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = if (isPassword) KeyboardType.Password else keyboardType),
        trailingIcon = if (isPassword) ({
            // The trailing icon exists only for password fields. Tapping it flips shown, which
            // switches the visual transformation above between masked and plain text.
            IconButton(onClick = { shown = !shown }) {
                // The icon and its content description both describe the action the tap will take,
                // not the current state.
                Icon(
                    if (shown) Icons.Rounded.VisibilityOff else Icons.Rounded.Visibility,
                    contentDescription = if (shown) "مخفی کردن رمز" else "نمایش رمز",
                    tint = InkMuted
                )
            }
        }) else null,
        modifier = Modifier.fillMaxWidth(),
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = CardWhite,
            unfocusedContainerColor = CardWhite,
            focusedBorderColor = BusuuBlue,
            unfocusedBorderColor = BorderSoft,
        )
    )
}
