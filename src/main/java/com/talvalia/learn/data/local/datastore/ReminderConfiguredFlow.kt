package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Reader for whether the reminder has been configured. */
class ReminderConfiguredFlow(
    private val upstream: Flow<Preferences>,
    private val store: SettingsDataStore,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A new collector is built on every collect call, so separate collections share no state.
        upstream.collect(ReminderConfiguredCollector(collector, store))
    }
}
