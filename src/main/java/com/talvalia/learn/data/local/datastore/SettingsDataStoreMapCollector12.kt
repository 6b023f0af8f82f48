package com.talvalia.learn.data.local.datastore

class SettingsDataStoreMapCollector12(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Int>,
    private val store: SettingsDataStore,
) : kotlinx.coroutines.flow.FlowCollector<androidx.datastore.preferences.core.Preferences> {
    override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
        // An absent reminderHour reads as 20; a stored value passes through with no range check.
        val r = value[store.reminderHour] ?: 20
        collector.emit(r)
    }
}
