/*
 * Composable row extension that places the profile avatar button, inset 12 dp from the row's end,
 * and forwards its taps to onProfile.
 */
package com.talvalia.learn.ui.hub

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvalia.learn.ui.components.ProfileAvatarButton

@Composable
fun RowScope.HubProfileAction(onProfile: () -> Unit) {
    ProfileAvatarButton(onClick = onProfile, modifier = Modifier.padding(end = 12.dp))
}
