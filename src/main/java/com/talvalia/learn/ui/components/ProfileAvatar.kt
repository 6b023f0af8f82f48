/*
 * Draws a circular avatar. When photoPath names an existing, non-blank file, Coil's AsyncImage
 * loads that file and crops it to fill the circle. Otherwise it shows the emoji that AvatarCatalog
 * gives for avatarId. Both cases share the same clip, background and border. A click handler is
 * attached only when onClick is given.
 */
package com.talvalia.learn.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.talvalia.learn.domain.model.AvatarCatalog
import com.talvalia.learn.ui.theme.BorderSoft
import com.talvalia.learn.ui.theme.BusuuBlueSoft
import java.io.File

/** آواتار یک پروفایل — عکس کاربری اگر آپلود شده، وگرنه ایموجی نشان. */
@Composable
fun ProfileAvatarView(
    avatarId: String,
    photoPath: String?,
    size: Dp = 96.dp,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // A blank path, or a path whose file is no longer on disk, falls back to the emoji instead of
    // trying to load a missing image.
    val photo = photoPath?.takeIf { it.isNotBlank() && File(it).exists() }
    // Clip comes before background and border, so the colour fill and the cropped photo both stay
    // inside the circle. With onClick null, the empty Modifier adds nothing and the avatar is not
    // clickable.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(BusuuBlueSoft)
            .border(1.5.dp, BorderSoft, CircleShape)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        contentAlignment = Alignment.Center,
    ) {
        if (photo != null) {
            AsyncImage(
                model = File(photo),
                contentDescription = "عکس پروفایل",
                modifier = Modifier.size(size),
                contentScale = ContentScale.Crop,
            )
        } else {
            // The emoji scales with the avatar. At the default 96.dp the font is 96 × 0.45 =
            // 43.2.sp.
            Text(AvatarCatalog.emoji(avatarId), fontSize = (size.value * 0.45f).sp)
        }
    }
}
