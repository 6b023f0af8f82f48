package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ReminderHourCollector(
    private val collector: FlowCollector<Int>,
    private val store: SettingsDataStore,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent reminderHour reads as 20; a stored value passes through with no range check.
        collector.emit(value[store.reminderHour] ?: 20)
    }
}
