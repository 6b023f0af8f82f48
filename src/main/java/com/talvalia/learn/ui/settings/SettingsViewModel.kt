/*
 * Exposes the stored reminder and guest settings as StateFlows for a settings screen, and writes
 * reminder changes back while scheduling or cancelling the reminder to match. When created, it
 * first hydrates the access token and then clears the guest flag if the user is logged in. Logout
 * runs the auth repository's logout and only afterwards calls the given callback.
 */
package com.talvalia.learn.ui.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvalia.learn.data.local.datastore.SettingsDataStore
import com.talvalia.learn.data.repository.AccessRepository
import com.talvalia.learn.data.repository.AuthRepository
import com.talvalia.learn.ui.components.ReminderMinutes
import com.talvalia.learn.ui.reminder.ReminderScheduler
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val settings: SettingsDataStore,
    private val access: AccessRepository,
    private val auth: AuthRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Each flow stays shared for 5 seconds after its last collector leaves, so a quick recreation
     * such as rotation does not restart the upstream. Until the store emits, these defaults show:
     * reminder off, 20:00, not a guest.
     */
    val reminderOn: StateFlow<Boolean> = settings.reminderOn.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
    val hour: StateFlow<Int> = settings.reminderHourFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 20)
    val minute: StateFlow<Int> = settings.reminderMinuteFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)
    val isGuest: StateFlow<Boolean> = settings.isGuest.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    init {
        viewModelScope.launch {
            // Hydration comes before the login check so isLoggedIn sees the stored token; a
            // logged-in user is then never left marked as a guest.
            access.ensureTokenHydrated()
            if (access.isLoggedIn()) settings.setGuest(false)
        }
    }

    /**
     * Save the user's reminder choice. `minute` snaps to the allowed
     * [ReminderMinutes] (falling back to 0) so an out-of-grid
     * value can never be persisted or scheduled.
     */
    fun setReminder(enabled: Boolean, hour: Int, minute: Int) {
        viewModelScope.launch {
            val safeMinute = if (minute in ReminderMinutes) minute else 0
            settings.saveReminder(enabled, hour, safeMinute)
            // Scheduling waits for the save to finish and uses the same snapped minute, so the
            // stored time and the scheduled time agree.
            if (enabled) ReminderScheduler.schedule(context, hour, safeMinute)
            else ReminderScheduler.cancel(context)
        }
    }

    fun logout(onDone: () -> Unit) {
        viewModelScope.launch {
            auth.logout()
            // The callback runs only after logout returns; if logout throws, it is skipped.
            onDone()
        }
    }
}
