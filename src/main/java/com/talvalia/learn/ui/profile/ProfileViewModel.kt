/*
 * Backs the profile screen by exposing the stored profile, login and guest settings, and a streak,
 * progress and badge summary as StateFlows that stay active while collected and for five seconds
 * after. It also saves profile edits and redeems purchase codes. The init block and redeem both
 * wait for the access token to load before they check login and update loggedIn. redeem checks
 * login again itself because the init coroutine may not have finished yet.
 */
package com.talvalia.learn.ui.profile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvalia.learn.data.local.datastore.SettingsDataStore
import com.talvalia.learn.data.remote.api.PurchaseApi
import com.talvalia.learn.data.remote.api.RedeemBody
import com.talvalia.learn.data.repository.AccessRepository
import com.talvalia.learn.data.repository.ContentRepository
import com.talvalia.learn.data.repository.ProfileRepository
import com.talvalia.learn.data.repository.ProgressRepository
import com.talvalia.learn.data.repository.StreakRepository
import com.talvalia.learn.domain.model.BadgeCatalog
import com.talvalia.learn.domain.model.ProgressMath
import com.talvalia.learn.domain.model.UserProfile
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val profileRepo: ProfileRepository,
    progressRepo: ProgressRepository,
    streakRepo: StreakRepository,
    content: ContentRepository,
    private val settings: SettingsDataStore,
    private val purchaseApi: PurchaseApi,
    private val access: AccessRepository,
) : ViewModel() {
    /**
     * Read once at construction and reused by every gamification recomputation.
     */
    private val levels = content.levels()

    /**
     * Holds null until the repository emits.
     */
    val profile: StateFlow<UserProfile?> = profileRepo.profile
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * The defaults false, "" and false are shown until the data store emits.
     */
    val isGuest = settings.isGuest.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)
    val loginIdentity = settings.loginIdentityFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), "")
    val loginIsPhone = settings.loginIsPhoneFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    /**
     * Compose state written by init and redeem, so the UI recomposes when login status changes.
     */
    var loggedIn by mutableStateOf(false)
        private set

    var redeemLoading by mutableStateOf(false)
        private set
    var redeemError by mutableStateOf<String?>(null)
        private set

    /**
     * combine emits only after both progress and streak have emitted once, so an empty
     * ProfileGamification() is shown first. After that, any emission from either source rebuilds
     * the summary and badges.
     */
    val gamification: StateFlow<ProfileGamification> =
        combine(progressRepo.progress, streakRepo.getStreak()) { progressEntities, streakInfo ->
            val summary = ProgressMath.summarize(levels, progressEntities)
            val badges = BadgeCatalog.evaluate(
                streakDays = streakInfo.days,
                completedLessons = summary.completedLessons,
                completedSections = summary.completedSections,
                studiedToday = streakInfo.studiedToday,
            )
            ProfileGamification(streakInfo, summary, badges)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ProfileGamification())

    fun saveProfile(
        name: String,
        avatarId: String,
        photoPath: String?,
        birthDate: String?,
        onDone: () -> Unit,
        onError: (String) -> Unit = {},
    ) {
        viewModelScope.launch {
            // Any exception from save goes to onError with its message, or with the fixed fallback
            // text when the message is null.
            runCatching {
                profileRepo.save(name, avatarId, photoPath, birthDate)
            }.onSuccess {
                onDone()
            }.onFailure { e ->
                onError(e.message ?: "ذخیره در سرور نشد")
            }
        }
    }

    /**
     * Runs after the property initializers above. The token must be loaded before isLoggedIn is
     * trusted, and a logged-in user has the guest flag cleared.
     */
    init {
        viewModelScope.launch {
            access.ensureTokenHydrated()
            loggedIn = access.isLoggedIn()
            if (loggedIn) settings.setGuest(false)
        }
    }

    fun redeem(code: String, onSuccess: (String) -> Unit) {
        // Input is normalized before the length check. For example, " ab12 " becomes "AB12" and
        // passes, while "ab1" is rejected at once with no coroutine launched.
        val c = code.trim().uppercase()
        if (c.length < 4) {
            redeemError = "کد خیلی کوتاهه"
            return
        }
        viewModelScope.launch {
            // Login is checked again here rather than read from loggedIn, which the init coroutine
            // may not have set yet.
            access.ensureTokenHydrated()
            if (!access.isLoggedIn()) {
                redeemError = "برای فعال‌سازی باید وارد حساب شی"
                loggedIn = false
                return@launch
            }
            loggedIn = true
            settings.setGuest(false)
            // The old error is cleared and loading is shown before the network call.
            redeemLoading = true
            redeemError = null
            runCatching { purchaseApi.redeem(RedeemBody(c)) }
                .onSuccess { resp ->
                    val lid = resp.purchase?.levelId?.trim().orEmpty()
                    if (lid.isNotBlank()) access.grantLocal(lid)
                    // A failed refresh is ignored, so a redeem the server accepted still reports
                    // success.
                    runCatching { access.refresh() }
                    redeemLoading = false
                    val msg = if (lid.isNotBlank()) {
                        "کد اوکی شد — سطح ${lid.uppercase()} برات باز شد"
                    } else {
                        "کد قبول شد! سطح جدید برات باز شد"
                    }
                    onSuccess(msg)
                }
                .onFailure { e ->
                    redeemLoading = false
                    // Non-HTTP failures give a null code and fall through to the exception
                    // message.
                    val code = (e as? HttpException)?.code()
                    redeemError = when (code) {
                        400 -> "کد نامعتبر یا قبلاً استفاده شده"
                        401 -> "نشست منقضی شده؛ یک‌بار خارج شو و دوباره وارد شو"
                        else -> e.message?.takeIf { it.isNotBlank() } ?: "فعال‌سازی نشد. دوباره امتحان کن"
                    }
                }
        }
    }
}
