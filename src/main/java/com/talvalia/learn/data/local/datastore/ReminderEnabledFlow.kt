package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Reader for whether the reminder is on. */
class ReminderEnabledFlow(
    private val upstream: Flow<Preferences>,
    private val store: SettingsDataStore,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits once per upstream Preferences snapshot, even when only an unrelated key changed.
        upstream.collect(ReminderEnabledCollector(collector, store))
    }
}
