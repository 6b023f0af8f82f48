/*
 * Shows the current profile's avatar as a clickable button. It reads the profile from a
 * Hilt-provided view model and hands the avatar id and photo path to ProfileAvatarView.
 */
package com.talvalia.learn.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun ProfileAvatarButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Int = 40,
    model: ProfileAvatarButtonViewModel = hiltViewModel(),
) {
    val profile = model.profile.collectAsState().value
    // Until a profile is emitted, or while it is null, the "fox" avatar is shown and no photo path
    // is passed.
    val avatarId = profile?.avatarId ?: "fox"
    ProfileAvatarView(
        avatarId = avatarId,
        photoPath = profile?.avatarPhotoPath,
        size = size.dp,
        onClick = onClick,
        modifier = modifier,
    )
}
