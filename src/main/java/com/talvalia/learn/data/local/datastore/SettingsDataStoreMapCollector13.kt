package com.talvalia.learn.data.local.datastore

class SettingsDataStoreMapCollector13(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Int>,
    private val store: SettingsDataStore,
) : kotlinx.coroutines.flow.FlowCollector<androidx.datastore.preferences.core.Preferences> {
    override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
        // An absent reminderMinute reads as 0; with the hour default this gives 20:00 when neither
        // is stored.
        val r = value[store.reminderMinute] ?: 0
        collector.emit(r)
    }
}
