/*
 * Collects the profile from the view model and shows a setup form that asks for a gallery photo,
 * and also for a name unless a trimmed stored name of at least two characters exists. A picked
 * image is copied through AvatarPhotoStore, and only its returned path is kept in local state
 * until Continue calls vm.save. A launched effect watches the stored photo path and the setupDone
 * flag. If the photo file exists and either setup is done or a name is set, the effect hands off
 * to vm.finishIfHasPhoto and the form is replaced by a spinner. The saving flag blocks double
 * submits and also stops the auto-route while a save runs.
 */
package com.talvalia.learn.ui.profile

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.talvalia.learn.ui.components.LocalToastHost
import com.talvalia.learn.ui.components.ProfileAvatarView
import com.talvalia.learn.ui.components.SoftPrimaryButton
import com.talvalia.learn.ui.theme.BorderSoft
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.CardWhite
import com.talvalia.learn.ui.theme.InkMuted
import com.talvalia.learn.ui.theme.SoftBg
import com.talvalia.learn.util.AvatarPhotoStore
import java.io.File

/**
 * onDone is passed to vm.finishIfHasPhoto on the auto-route path, and is called directly only
 * after vm.save reports success.
 */
@Composable
fun ProfileSetupScreen(
    onDone: () -> Unit,
    vm: ProfileSetupViewModel = hiltViewModel()
) {
    // Until the flow emits, profile is null, so nameIsSet is false and both the name and the photo
    // path start empty.
    val profile by vm.profile.collectAsState(initial = null)
    val existingName = profile?.displayName?.trim().orEmpty()
    // For example, "  Al " trims to "Al", which has length 2 and counts as set. "A" has length 1,
    // so the name field is shown.
    val nameIsSet = existingName.length >= 2
    val context = LocalContext.current
    val toastHost = LocalToastHost.current
    var saving by remember { mutableStateOf(false) }
    var autoRouted by remember { mutableStateOf(false) }
    // This state is keyed on existingName, so a new name in the stored profile resets the field
    // and discards any typing.
    var name by remember(existingName) { mutableStateOf(if (nameIsSet) existingName else "") }
    // This state is keyed on the stored path, so an emission with a different stored path replaces
    // a photo picked here but not yet saved.
    var avatarPhotoPath by remember(profile?.avatarPhotoPath) {
        mutableStateOf(profile?.avatarPhotoPath.orEmpty())
    }

    // Returning users who already have a stored photo skip straight past setup.
    LaunchedEffect(profile?.avatarPhotoPath, profile?.setupDone) {
        // The effect restarts whenever the stored photo path or setupDone changes, so this flag
        // makes finishIfHasPhoto run at most once per screen instance. While Continue's own save
        // runs, its store write changes both keys; that save finishes and leaves the screen itself.
        if (autoRouted || saving) return@LaunchedEffect
        val path = profile?.avatarPhotoPath.orEmpty()
        // A stored path whose file no longer exists on disk does not count as a photo.
        val hasStoredPhoto = path.isNotBlank() && File(path).exists()
        if (hasStoredPhoto && (profile?.setupDone == true || nameIsSet)) {
            // The flag is set before the call, so the next recomposition shows the spinner and
            // later restarts of the effect return early.
            autoRouted = true
            vm.finishIfHasPhoto(onDone)
        }
    }

    // GetContent delivers null when the picker is cancelled, and in that case the current photo is
    // left as it is.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // A null result from saveFromUri means the copy failed. The previous path is kept and
            // a toast is shown.
            val saved = AvatarPhotoStore.saveFromUri(context, uri)
            if (saved != null) avatarPhotoPath = saved
            else toastHost.show("انتخاب عکس ممکن نشد")
        }
    }

    // The early return comes after the effect and the launcher, so those stay registered on every
    // composition whichever branch renders.
    if (autoRouted) {
        // Show a spinner instead of the setup form while finishing.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(SoftBg),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = BusuuBlue)
        }
        return
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(SoftBg)
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(24.dp))

        Text(
            text = if (nameIsSet) "عکس پروفایلت را بگذار" else "پروفایل تو",
            style = MaterialTheme.typography.headlineMedium
        )
        Text(
            text = if (nameIsSet) "سلام $existingName! یک عکس از گالری انتخاب کن تا همگام شود."
            else "اسمت را بنویس و عکس پروفایل بگذار.",
            color = InkMuted,
            style = MaterialTheme.typography.bodyMedium
        )

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            ProfileAvatarView(
                "photo",
                photoPath = avatarPhotoPath,
                size = 96.dp
            )
        }

        SoftPrimaryButton(
            text = if (avatarPhotoPath.isBlank()) "انتخاب عکس از گالری" else "عوض کردن عکس",
            onClick = { launcher.launch("image/*") }
        )
        if (avatarPhotoPath.isNotBlank()) {
            // Clearing the photo removes it through AvatarPhotoStore and empties the local path,
            // which also disables Continue.
            TextButton(
                onClick = {
                    AvatarPhotoStore.clear(context)
                    avatarPhotoPath = ""
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("حذف عکس", color = InkMuted)
            }
        }

        if (!nameIsSet) {
            // An edit that would make the text longer than 20 characters is rejected whole, not
            // truncated. A 25-character paste therefore leaves the field unchanged.
            OutlinedTextField(
                value = name,
                onValueChange = { if (it.length <= 20) name = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("اسم") },
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = CardWhite,
                    unfocusedContainerColor = CardWhite,
                    focusedBorderColor = BusuuBlue,
                    unfocusedBorderColor = BorderSoft
                )
            )
        }

        // Inside the Column, the weighted spacer takes all leftover height, which pushes Continue
        // and the footnote to the bottom.
        Spacer(Modifier.weight(1f))

        // The enabled condition mirrors the checks inside onClick. The onClick checks still show a
        // toast if they are reached while invalid. Both save callbacks reset saving, so the button
        // enables again after an error.
        SoftPrimaryButton(
            text = if (saving) "در حال ذخیره…" else "ادامه",
            enabled = !saving && avatarPhotoPath.isNotBlank() && (nameIsSet || name.trim().length >= 2),
            onClick = {
                val finalName = if (nameIsSet) existingName else name.trim()
                if (finalName.length < 2) { toastHost.show("نام حداقل ۲ حرف باشد"); return@SoftPrimaryButton }
                if (avatarPhotoPath.isBlank()) { toastHost.show("عکس پروفایل لازم است"); return@SoftPrimaryButton }
                saving = true
                vm.save(
                    name = finalName,
                    photoPath = avatarPhotoPath,
                    onDone = { saving = false; onDone() },
                    onError = { msg -> saving = false; toastHost.show(msg) }
                )
            }
        )
        // The literal includes a zero-width non-joiner, written as an escape, inside the footnote
        // text.
        Text(
            text = "عکس و اسمت ذخیره می\u200cشود",
            color = InkMuted,
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }
}
