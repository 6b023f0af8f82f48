package com.talvalia.learn.data.local.datastore

/** Boolean bir ayar için reader. */
class SettingsDataStoreMapFlow10(
    private val upstream: kotlinx.coroutines.flow.Flow<androidx.datastore.preferences.core.Preferences>,
    private val store: SettingsDataStore,
) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        // A new collector is built on every collect call, so separate collections share no state.
        upstream.collect(com.talvalia.learn.data.local.datastore.ReminderConfiguredCollector(collector, store))
    }
}
