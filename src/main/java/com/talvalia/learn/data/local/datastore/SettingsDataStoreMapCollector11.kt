package com.talvalia.learn.data.local.datastore

class SettingsDataStoreMapCollector11(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>,
    private val store: SettingsDataStore,
) : kotlinx.coroutines.flow.FlowCollector<androidx.datastore.preferences.core.Preferences> {
    override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
        // An absent reminderEnabled key reads as false, so a never-written store reports the
        // reminder off.
        val r = value[store.reminderEnabled] ?: false
        collector.emit(r)
    }
}
