package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ReminderMinuteCollector(
    private val collector: FlowCollector<Int>,
    private val store: SettingsDataStore,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent reminderMinute reads as 0; with the hour default this gives 20:00 when neither
        // is stored.
        collector.emit(value[store.reminderMinute] ?: 0)
    }
}
