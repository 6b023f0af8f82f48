package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Reader for the reminder hour. */
class ReminderHourFlow(
    private val upstream: Flow<Preferences>,
    private val store: SettingsDataStore,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Nothing is read until collect runs; cancelling the caller stops the upstream collection.
        upstream.collect(ReminderHourCollector(collector, store))
    }
}
