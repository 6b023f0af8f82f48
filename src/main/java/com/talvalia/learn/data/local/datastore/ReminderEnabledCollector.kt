package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ReminderEnabledCollector(
    private val collector: FlowCollector<Boolean>,
    private val store: SettingsDataStore,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent reminderEnabled key reads as false, so a never-written store reports the
        // reminder off.
        collector.emit(value[store.reminderEnabled] ?: false)
    }
}
