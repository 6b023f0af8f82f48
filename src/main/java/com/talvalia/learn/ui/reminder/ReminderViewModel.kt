/*
 * Records the user's answer to the reminder prompt. Accepting stores the chosen time and schedules
 * the reminder, while declining records the refusal and cancels any scheduled reminder. Each runs
 * in viewModelScope and calls onDone only after both steps return.
 */
package com.talvalia.learn.ui.reminder

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvalia.learn.data.local.datastore.SettingsDataStore
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ReminderViewModel @Inject constructor(
    private val settings: SettingsDataStore,
    @ApplicationContext private val context: Context,
) : ViewModel() {
    /**
     * hour and minute pass unchanged to both the stored setting and the scheduler, so both use the
     * same time.
     */
    fun accept(hour: Int, minute: Int, onDone: () -> Unit) {
        viewModelScope.launch {
            settings.saveReminder(true, hour, minute)
            ReminderScheduler.schedule(context, hour, minute)
            onDone()
        }
    }

    fun decline(onDone: () -> Unit) {
        viewModelScope.launch {
            settings.declineReminder()
            ReminderScheduler.cancel(context)
            onDone()
        }
    }
}
