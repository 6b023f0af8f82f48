/*
 * Hilt view model for the hub screen that exposes the profile and the guest flag as state flows
 * and holds a motivational quote as Compose state. The quote starts from a local pick so there is
 * text at once. A coroutine started at construction then overwrites it with the repository's
 * answer.
 */
package com.talvalia.learn.ui.hub

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvalia.learn.data.local.datastore.SettingsDataStore
import com.talvalia.learn.data.repository.ProfileRepository
import com.talvalia.learn.data.repository.QuotesRepository
import com.talvalia.learn.domain.model.MotivationalQuote
import com.talvalia.learn.domain.model.MotivationalQuotes
import com.talvalia.learn.domain.model.UserProfile
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class HubViewModel @Inject constructor(
    profileRepo: ProfileRepository,
    settings: SettingsDataStore,
    private val quotesRepo: QuotesRepository,
) : ViewModel() {
    /**
     * Holds null until the first profile arrives; upstream collection lingers five seconds after
     * the last collector leaves, so a quick rotation does not restart it.
     */
    val profile: StateFlow<UserProfile?> =
        profileRepo.profile.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * Reads false until the settings flow first emits.
     */
    val isGuest: StateFlow<Boolean> =
        settings.isGuest.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    /** Immediate local quote, then replaced by the repository's pick for today. */
    val quote: MutableState<MotivationalQuote> = mutableStateOf(MotivationalQuotes.pick())

    init {
        viewModelScope.launch {
            // Runs in viewModelScope, so it is cancelled if the view model is cleared before the
            // repository returns.
            quote.value = quotesRepo.pickToday()
        }
    }
}
