package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Reader for the reminder minute. */
class ReminderMinuteFlow(
    private val upstream: Flow<Preferences>,
    private val store: SettingsDataStore,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each upstream snapshot yields exactly one Int, so unchanged minutes are re-emitted.
        upstream.collect(ReminderMinuteCollector(collector, store))
    }
}
