/*
 * Renders the profile edit form inside a column: a name field, birth date pickers, photo pick and
 * remove buttons, and save and cancel buttons. All edited values live in MutableState objects
 * owned by the caller, so typing, picking a date or removing a photo writes straight into the
 * caller's state. Picking a photo only launches the picker; filling editPhoto with the result is
 * left to whoever created the launcher. Saving runs onSave, which calls vm.saveProfile. On success
 * onSaved closes the form and shows a confirmation toast; on error the message is shown as a
 * toast.
 */
package com.talvalia.learn.ui.profile

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvalia.learn.ui.components.BirthDatePickers
import com.talvalia.learn.ui.components.SoftPrimaryButton
import com.talvalia.learn.ui.components.ToastHostState
import com.talvalia.learn.ui.theme.BorderSoft
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.Danger
import com.talvalia.learn.util.AvatarPhotoStore

internal class ProfileFormContent(
    private val editName: MutableState<String>,
    private val editBirth: MutableState<String>,
    private val editPhoto: MutableState<String>,
    private val toast: ToastHostState,
    private val vm: ProfileViewModel,
    private val name: String,
    private val picker: ManagedActivityResultLauncher<String, Uri?>,
    private val context: Context,
    private val editing: MutableState<Boolean>,
) {
    @Composable
    fun ColumnScope.Content() {
        OutlinedTextField(
            value = editName.value,
            onValueChange = { v ->
                // Names longer than 24 characters are ignored
                if (v.length <= 24) editName.value = v
            },
            label = { Text("نام") },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            shape = RoundedCornerShape(14.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = BusuuBlue,
                unfocusedBorderColor = BorderSoft,
            ),
        )
        Spacer(Modifier.height(12.dp))
        Text("تاریخ تولد", style = MaterialTheme.typography.titleSmall)
        Spacer(Modifier.height(8.dp))
        // The birth value is passed through as a string, and each change replaces the whole value.
        BirthDatePickers(birth = editBirth.value, onBirthChange = { editBirth.value = it })
        Spacer(Modifier.height(12.dp))
        Text("عکس پروفایل", style = MaterialTheme.typography.titleSmall)
        Spacer(Modifier.height(8.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            SoftPrimaryButton(
                text = "انتخاب عکس",
                onClick = { picker.launch("image/*") },
                modifier = Modifier.weight(1f),
            )
            // The remove button appears only while a photo path is set. Both buttons have weight
            // 1f, so together they split the row evenly; alone, the pick button fills it.
            if (editPhoto.value.isNotBlank()) {
                SoftPrimaryButton(
                    text = "حذف عکس",
                    onClick = {
                        AvatarPhotoStore.clear(context)
                        editPhoto.value = ""
                    },
                    modifier = Modifier.weight(1f),
                    containerColor = Danger,
                )
            }
        }
        Spacer(Modifier.height(12.dp))
        SoftPrimaryButton(
            text = "ذخیره تغییرات",
            onClick = {
                onSave(
                    toast = toast,
                    vm = vm,
                    editPhoto = editPhoto,
                    editName = editName,
                    name = name,
                    editBirth = editBirth,
                    editing = editing,
                )
            },
            enabled = editName.value.trim().length >= 2 && editPhoto.value.isNotBlank(),
        )
        TextButton(
            onClick = { editing.value = false },
            modifier = Modifier.fillMaxWidth(),
        ) { Text("انصراف") }
    }

    private fun onSave(
        toast: ToastHostState,
        vm: ProfileViewModel,
        editPhoto: MutableState<String>,
        editName: MutableState<String>,
        name: String,
        editBirth: MutableState<String>,
        editing: MutableState<Boolean>,
    ) {
        // Repeats the photo check from the button's enabled rule, so a call without a photo shows
        // a toast instead of saving.
        if (editPhoto.value.isBlank()) {
            toast.show("عکس پروفایل لازم است")
            return
        }
        // A blank trimmed name falls back to the name passed in; the avatar id is always "photo",
        // with the picture's stored path as photoPath.
        vm.saveProfile(
            name = editName.value.trim().ifBlank { name },
            avatarId = "photo",
            photoPath = editPhoto.value,
            birthDate = editBirth.value.trim(),
            onDone = { onSaved(toast, editing) },
            onError = { toast.show(it) },
        )
    }

    private fun onSaved(toast: ToastHostState, editing: MutableState<Boolean>) {
        // Called from the view model's onDone, so the form closes only after a successful save.
        editing.value = false
        toast.show("ذخیره شد ✓")
    }
}
