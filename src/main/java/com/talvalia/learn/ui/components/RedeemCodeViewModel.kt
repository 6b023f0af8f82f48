/*
 * Holds Compose-observable state for a code redemption screen and sends the cleaned code to the
 * purchase API. At creation it loads the access token, records whether the user is logged in, and
 * turns off guest mode if so. The redeem method checks the code's length, checks login again, then
 * calls the API. On success it unlocks the returned level locally, refreshes access and hands a
 * message to the callback; on failure it turns the HTTP status into an error message.
 */
package com.talvalia.learn.ui.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvalia.learn.data.local.datastore.SettingsDataStore
import com.talvalia.learn.data.remote.api.PurchaseApi
import com.talvalia.learn.data.remote.api.RedeemBody
import com.talvalia.learn.data.repository.AccessRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class RedeemCodeViewModel @Inject constructor(
    private val purchaseApi: PurchaseApi,
    private val access: AccessRepository,
    private val settings: SettingsDataStore
) : ViewModel() {

    /**
     * True only while the API call runs; both the success and failure branches reset it.
     */
    var loading by mutableStateOf(false)
        private set
    var error by mutableStateOf<String?>(null)
        private set

    var loggedIn by mutableStateOf(false)
        private set

    init {
        viewModelScope.launch {
            access.ensureTokenHydrated()
            loggedIn = access.isLoggedIn()
            if (loggedIn) settings.setGuest(false)
        }
    }

    fun redeem(code: String, onSuccess: (String) -> Unit) {
        // For example, " ab12 " becomes "AB12"; "  abc " trims to 3 characters and is rejected
        // without a network call.
        val clean = code.trim().uppercase()
        if (clean.length < 4) {
            error = "کد خیلی کوتاهه"
            return
        }
        viewModelScope.launch {
            // Repeated here because redeem does not wait for the coroutine started in init.
            access.ensureTokenHydrated()
            if (!access.isLoggedIn()) {
                error = "برای فعال‌سازی باید وارد حساب شی"
                loggedIn = false
                return@launch
            }
            loggedIn = true
            settings.setGuest(false)
            loading = true
            error = null
            runCatching {
                purchaseApi.redeem(RedeemBody(clean))
            }.onSuccess { resp ->
                val levelId = resp.purchase?.levelId?.trim().orEmpty()
                if (levelId.isNotBlank()) {
                    access.grantLocal(levelId)
                }
                // A refresh failure is ignored, so a redemption the server accepted still reports
                // success.
                runCatching { access.refresh() }
                loading = false
                val msg = when {
                    levelId.isNotBlank() -> "کد اوکی شد — سطح ${levelId.uppercase()} برات باز شد"
                    else -> "کد قبول شد! سطح جدید برات باز شد"
                }
                onSuccess(msg)
            }.onFailure { e ->
                loading = false
                val http = e as? HttpException
                // Non-HTTP failures give a null code and fall to the else branch, which uses the
                // exception message when it is not blank.
                error = when (http?.code()) {
                    400 -> "کد نامعتبره یا قبلاً استفاده شده"
                    401 -> "نشست منقضی شده؛ یک‌بار خارج شو و دوباره وارد شو"
                    else -> e.message?.takeIf { it.isNotBlank() } ?: "فعال‌سازی نشد. دوباره امتحان کن"
                }
            }
        }
    }
}
