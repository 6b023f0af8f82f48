/*
 * Drives sign-in, registration and guest entry, publishing a Compose-observable AuthUiState that
 * only this view model replaces. Login and register both funnel into submit, which validates input
 * locally and splits the identifier into a phone or email field by idMode. It then calls the
 * repository in viewModelScope. On success the identity is saved to settings before the caller's
 * callback receives a display name; on failure humanize maps the throwable to a message.
 */
package com.talvalia.learn.ui.auth

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvalia.learn.data.local.datastore.SettingsDataStore
import com.talvalia.learn.data.repository.AuthRepository
import com.talvalia.learn.util.IranPhone
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val auth: AuthRepository,
    private val settings: SettingsDataStore
) : ViewModel() {
    /**
     * Every update replaces the whole state with a copy, which Compose observes as a new value.
     */
    var ui by mutableStateOf(AuthUiState()); private set

    /**
     * Switching modes clears any stale error left by the previous form.
     */
    fun toggleRegister() { ui = ui.copy(registerMode = !ui.registerMode, error = null) }
    fun setIdMode(mode: AuthIdMode) { ui = ui.copy(idMode = mode, error = null) }

    fun login(identifier: String, password: String, onSuccess: (String) -> Unit) =
        submit(identifier, password, null, register = false, onSuccess = onSuccess)

    fun register(identifier: String, password: String, confirm: String, name: String?, onSuccess: (String) -> Unit) {
        // Mismatched passwords are rejected here, so the register path never reaches submit or the
        // network.
        if (password != confirm) { ui = ui.copy(error = "رمز و تکرارش یکی نیست"); return }
        submit(identifier, password, confirm, register = true, name = name, onSuccess = onSuccess)
    }

    fun guest(onSuccess: () -> Unit) {
        viewModelScope.launch { auth.guest(); onSuccess() }
    }

    private fun submit(
        identifier: String,
        password: String,
        confirm: String?,
        register: Boolean,
        name: String? = null,
        onSuccess: (String) -> Unit
    ) {
        val raw = identifier.trim()
        if (raw.isEmpty() || password.isEmpty()) {
            ui = ui.copy(error = "همه فیلدهای لازم رو پر کن"); return
        }
        // The minimum length applies only to registration; login sends any non-empty password.
        if (register && password.length < 8) {
            ui = ui.copy(error = "رمز حداقل ۸ کاراکتر باشه"); return
        }

        // Phones are normalized and validated as Iranian, emails lowercased;
        // each is sent in its own field.
        val phone: String?
        val email: String?
        val primaryId: String
        when (ui.idMode) {
            AuthIdMode.Phone -> {
                val p = IranPhone.normalize(raw) ?: run {
                    ui = ui.copy(error = "شماره موبایل ایران معتبر نیست (مثل 0912…)"); return
                }
                // primaryId is the display form of the normalized phone, and that form is what
                // settings store later.
                phone = p; email = null; primaryId = IranPhone.display(p)
            }
            AuthIdMode.Email -> {
                if (!raw.contains("@") || raw.length < 5) {
                    ui = ui.copy(error = "ایمیل معتبر وارد کن"); return
                }
                val e = raw.lowercase(); email = e; phone = null; primaryId = e
            }
        }

        viewModelScope.launch {
            ui = ui.copy(loading = true, error = null)
            // A blank or whitespace-only name is sent as null.
            val result = if (register)
                auth.register(email, phone, password, name?.trim()?.takeIf { it.isNotBlank() })
            else
                auth.login(email, phone, password)
            // Loading is cleared before branching, so both outcomes turn the spinner off.
            ui = ui.copy(loading = false)
            result.onSuccess { nameFromServer ->
                // Remember the identifier and whether it is a phone; an explicitly
                // entered name wins over the one from the server.
                settings.setLoginIdentity(primaryId, phone != null)
                onSuccess(name?.trim()?.takeIf { it.isNotBlank() } ?: nameFromServer)
            }.onFailure { ui = ui.copy(error = humanize(it)) }
        }
    }

    private fun humanize(e: Throwable): String {
        // Only Retrofit HTTP errors carry a status code; other throwables yield null and fall
        // through to the message checks.
        val code = (e as? retrofit2.HttpException)?.code()
        return when {
            code == 409 -> "این حساب قبلاً ثبت شده"
            code == 401 -> "اطلاعات ورود اشتباهه"
            code == 400 -> "اطلاعات معتبر نیست"
            // Connection failures are recognized by case-insensitive substrings of the exception
            // message.
            e.message?.contains("Unable to resolve host", true) == true ||
                e.message?.contains("Failed to connect", true) == true ||
                e.message?.contains("timeout", true) == true -> "الان وصل نشدیم. اینترنتت رو چک کن."
            else -> e.message?.ifBlank { null } ?: "یه چیزی اشتباه شد. دوباره بزن."
        }
    }
}
