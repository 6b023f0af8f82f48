/*
 * Shows the signed-in hub from HubViewModel state. The profile and guest flag are collected with
 * collectAsState, so the greeting and the guest prompt recompose when either changes. The quote is
 * read directly through model.quote.value. Every navigation choice goes to a caller lambda, and
 * the screen keeps no state of its own beyond the scroll position.
 */
package com.talvalia.learn.ui.hub

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.talvalia.learn.ui.components.AppCard
import com.talvalia.learn.ui.components.GermanText
import com.talvalia.learn.ui.components.SoftPrimaryButton
import com.talvalia.learn.ui.theme.BusuuBlueDark
import com.talvalia.learn.ui.theme.BusuuBlueSoft
import com.talvalia.learn.ui.theme.InkMuted
import com.talvalia.learn.ui.theme.SoftBg
import com.talvalia.learn.ui.theme.Teal
import com.talvalia.learn.ui.theme.Warning

/** The hub after sign-in: a greeting with the avatar, today's quote and the ways on. */
@Composable
fun HubScreen(
    onLearn: () -> Unit,
    onPlacement: () -> Unit,
    onProfile: () -> Unit,
    onSignIn: () -> Unit,
    model: HubViewModel = hiltViewModel(),
) {
    val profile by model.profile.collectAsState()
    val isGuest by model.isGuest.collectAsState()
    val quote = model.quote.value
    // A null profile, a null name, or a blank name such as "  " all fall back to the fixed default
    // word, so the greeting never reads as an empty salutation.
    val name = profile?.displayName?.takeIf { it.isNotBlank() } ?: "دوست"

    // The Scaffold's inner padding is applied before the scroll, and the 20dp padding after it, so
    // the 20dp margin scrolls along with the content.
    Scaffold(containerColor = SoftBg) { pad ->
        Column(
            Modifier.padding(pad).fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the greeting only the width left beside the profile action, so
                // a long name wraps instead of pushing that action off the row.
                Text("سلام $name!", modifier = Modifier.weight(1f), style = MaterialTheme.typography.headlineSmall)
                HubProfileAction(onProfile)
            }
            AppCard(containerColor = BusuuBlueSoft) {
                Text("جملهٔ امروز", color = BusuuBlueDark, style = MaterialTheme.typography.labelLarge)
                GermanText(quote.de, style = MaterialTheme.typography.titleMedium)
                Text(quote.fa, color = InkMuted, style = MaterialTheme.typography.bodyMedium)
            }
            SoftPrimaryButton("یادگیری درس‌ها", onLearn)
            SoftPrimaryButton("آزمون تعیین سطح", onPlacement, containerColor = Teal)
            // The guest notice and the sign-in button are composed only while isGuest is true, and
            // they disappear on the next recomposition once it turns false.
            if (isGuest) {
                Text("الان مهمانی؛ با ورود، پیشرفتت روی حساب ذخیره می‌شه.", color = InkMuted,
                    style = MaterialTheme.typography.bodyMedium)
                SoftPrimaryButton("ورود یا ثبت‌نام", onSignIn, containerColor = Warning)
            }
        }
    }
}
