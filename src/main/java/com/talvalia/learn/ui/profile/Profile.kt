/*
 * Renders the profile screen by collecting the view model's profile, gamification, guest and
 * login-identity flows as Compose state and showing the avatar, name, status line, progress cards
 * and support buttons. Editing stays local until the form acts: the edit button sets editing,
 * which switches the avatar and heading to draft values and shows a form built by
 * ProfileFormContent over write-through states of those drafts. The photo picker copies a chosen
 * image through AvatarPhotoStore and stages its path as the draft photo. A separate card sends an
 * activation code to the model's redeem and shows the reply as a toast.
 */
package com.talvalia.learn.ui.profile

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.talvalia.learn.ui.components.AppCard
import com.talvalia.learn.ui.components.BackTopBar
import com.talvalia.learn.ui.components.DailyStreakCard
import com.talvalia.learn.ui.components.BadgeShowcase
import com.talvalia.learn.ui.components.LessonJourneyCard
import com.talvalia.learn.ui.components.ProfileAvatarView
import com.talvalia.learn.ui.components.SoftPrimaryButton
import com.talvalia.learn.ui.components.SupportChannelButtons
import com.talvalia.learn.ui.components.LocalToastHost
import com.talvalia.learn.ui.components.writeThroughState
import com.talvalia.learn.ui.components.ToastHostState
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.CardWhite
import com.talvalia.learn.ui.theme.Danger
import com.talvalia.learn.ui.theme.InkMuted
import com.talvalia.learn.ui.theme.SoftBg
import com.talvalia.learn.ui.theme.Teal
import com.talvalia.learn.util.AvatarPhotoStore

@Composable
fun ProfileScreen(
    onBack: () -> Unit,
    onSettings: () -> Unit,
    model: ProfileViewModel = hiltViewModel()
) {
    val profileState by model.profile.collectAsState()
    val gamification by model.gamification.collectAsState()
    val isGuest by model.isGuest.collectAsState()
    val loginIdentity by model.loginIdentity.collectAsState()
    val loginIsPhone by model.loginIsPhone.collectAsState()

    // A null profile or a blank display name falls back to the default learner label, a null
    // profile gives the "fox" avatar, and a null photo path or birth date becomes an empty string,
    // so every later check works on non-null values.
    val name = profileState?.displayName?.takeIf { it.isNotBlank() } ?: "یادگیرنده"
    val avatarId = profileState?.avatarId ?: "fox"
    val avatarPhotoPath = profileState?.avatarPhotoPath ?: ""
    val birthDate = profileState?.birthDate ?: ""

    val toast = LocalToastHost.current
    val ctx = LocalContext.current

    var editing by remember { mutableStateOf(false) }
    // Each draft is remembered under its saved value as key. When the saved value changes, for
    // example after the profile flow emits a new name, the draft resets to it. While the key stays
    // the same, the draft keeps its typed text across recompositions and also after the form
    // closes, so reopening the form shows the last draft.
    var draftName by remember(name) { mutableStateOf(name) }
    var draftAvatarId by remember(avatarId) { mutableStateOf(avatarId) }
    var draftPhotoPath by remember(avatarPhotoPath) { mutableStateOf(avatarPhotoPath) }
    var draftBirth by remember(birthDate) { mutableStateOf(birthDate) }

    // Copies the picked image into app storage and stages it as the draft photo.
    val photoPicker = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null) {
            // saveFromUri returns a stored path or null. On null the previous draft photo is kept
            // and only the failure toast appears. On success only the draft changes, and the
            // profile itself is not written here.
            val saved = AvatarPhotoStore.saveFromUri(ctx, uri)
            if (saved != null) {
                draftPhotoPath = saved
                toast.show("عکس انتخاب شد — ذخیره رو بزن")
            } else {
                toast.show("عکس ذخیره نشد")
            }
        }
    }

    Scaffold(
        topBar = { BackTopBar(title = "پروفایل", onBack = onBack) },
        containerColor = SoftBg
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // While editing, the preview uses the draft avatar and photo, so a newly picked image
            // shows up before it is saved.
            ProfileAvatarView(
                avatarId = if (editing) draftAvatarId else avatarId,
                photoPath = if (editing) draftPhotoPath else avatarPhotoPath,
                size = 96.dp
            )

            // If the draft name is cleared, the heading shows the saved name instead of an empty
            // line.
            Text(if (editing) draftName.ifBlank { name } else name, style = MaterialTheme.typography.headlineMedium)

            if (!editing && birthDate.isNotBlank()) {
                Text("تولد (میلادی): $birthDate", color = InkMuted, style = MaterialTheme.typography.bodyMedium)
            }

            // The first matching branch wins, so the order decides the status. Guest mode
            // overrides all progress, and a streak of 7 or more days beats journey progress. For
            // example, streak 3 with percent 50 gives the progress status, and streak 0 with
            // percent 10 and 2 completed lessons gives the good-start status.
            val statusText = when {
                isGuest -> "حالت مهمان"
                gamification.streak.days >= 7 -> "وضعیت: هفتهٔ آتشین 🔥"
                gamification.journey.percent >= 40 -> "وضعیت: در مسیر پیشرفت"
                gamification.journey.completedLessons > 0 -> "وضعیت: شروع خوب"
                else -> "وضعیت: تازه‌وارد"
            }
            Text(statusText, color = BusuuBlue, style = MaterialTheme.typography.bodyMedium)

            // The identity card appears only for a signed-in user whose identity is non-blank.
            if (!isGuest && loginIdentity.isNotBlank()) {
                AppCard {
                    aboutSection(isPhone = loginIsPhone, identity = loginIdentity)
                }
            }

            if (editing) {
                AppCard {
                    editSection(
                        editName = draftName,
                        onNameChange = { draftName = it },
                        editBirth = draftBirth,
                        onBirthChange = { draftBirth = it },
                        editPhoto = draftPhotoPath,
                        onPhotoChange = { draftPhotoPath = it },
                        toast = toast,
                        model = model,
                        name = name,
                        photoPicker = photoPicker,
                        ctx = ctx,
                        onClose = { editing = false }
                    )
                }
            } else {
                // While editing, the form takes the place of this button. The form returns the
                // screen to view mode by clearing editing through onClose.
                SoftPrimaryButton(text = "ویرایش پروفایل", onClick = { editing = true })
            }

            // This state holds the activation code text, not a search query. It is remembered
            // inside the scrolling Column, so it survives recomposition.
            var search by remember { mutableStateOf("") }
            AppCard {
                activitySection(
                    model = model,
                    toast = toast,
                    search = search,
                    onSearchChange = { search = it }
                )
            }
            DailyStreakCard(state = gamification.streak)
            LessonJourneyCard(state = gamification.journey)
            BadgeShowcase(badges = gamification.badges)

            SoftPrimaryButton(
                text = "تنظیمات",
                onClick = onSettings,
                modifier = Modifier.fillMaxWidth(),
                containerColor = Teal,
                contentColor = CardWhite
            )

            SupportChannelButtons(defaultMessage = "سلام، از اپ Deutsch Klar پیام می‌دم.")
        }
    }
}

@Composable
private fun aboutSection(isPhone: Boolean, identity: String) {
    // The identity text is shown exactly as passed in.
    Text(identity, style = MaterialTheme.typography.bodyMedium)
}

/**
 * Each draft value and its setter are wrapped in a writeThroughState, so writes made inside
 * ProfileFormContent update ProfileScreen's drafts directly. The last state starts at true, and
 * its callback calls onClose only when it receives false. That is how the form closes itself and
 * sets editing back to false.
 */
@Composable
private fun editSection(
    editName: String,
    onNameChange: (String) -> Unit,
    editBirth: String,
    onBirthChange: (String) -> Unit,
    editPhoto: String,
    onPhotoChange: (String) -> Unit,
    toast: ToastHostState,
    model: ProfileViewModel,
    name: String,
    photoPicker: ManagedActivityResultLauncher<String, Uri?>,
    ctx: Context,
    onClose: () -> Unit
) {
    // The form picks with the MIME filter "image/*", so the system picker shows images only.
    // Cancelling it delivers a null uri, which the launcher callback ignores.
    val form = ProfileFormContent(
        writeThroughState(editName, onNameChange), writeThroughState(editBirth, onBirthChange),
        writeThroughState(editPhoto, onPhotoChange), toast, model, name, photoPicker, ctx,
        writeThroughState(true) { if (!it) onClose() },
    )
    // with(form) makes the form the receiver, so its Content composable runs inside this Column.
    Column { with(form) { Content() } }
}

@Composable
private fun activitySection(
    model: ProfileViewModel,
    toast: ToastHostState,
    search: String,
    onSearchChange: (String) -> Unit
) {
    // The level activation code: redeemed through the model, its answer shown as a toast.
    Text("فعال‌سازی سطح با کد", style = MaterialTheme.typography.titleSmall)
    // The text field is bound to the state hoisted in ProfileScreen. singleLine keeps the code on
    // one line.
    OutlinedTextField(search, onSearchChange, label = { Text("کد فعال‌سازی") }, singleLine = true,
        modifier = Modifier.fillMaxWidth())
    // redeemError and redeemLoading are read as plain model properties, not collected flows. The
    // error text shows only while it is non-null.
    model.redeemError?.let { Text(it, color = Danger, style = MaterialTheme.typography.bodySmall) }
    // While redeemLoading is true, the button is disabled and its label changes, so a second
    // redeem cannot start while one is running. redeem receives the current field text, and every
    // message it returns is shown as a toast.
    SoftPrimaryButton(
        text = if (model.redeemLoading) "در حال بررسی…" else "ثبت کد",
        onClick = { model.redeem(search) { toast.show(it) } },
        enabled = !model.redeemLoading,
    )
}
