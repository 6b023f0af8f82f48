/*
 * Maps each preferences snapshot to the reminder configured flag for the downstream collector,
 * emitting false when the key has never been written.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ReminderConfiguredCollector(private val collector: FlowCollector<Boolean>, private val store: SettingsDataStore) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[store.reminderConfiguredKey] ?: false)
    }
}
