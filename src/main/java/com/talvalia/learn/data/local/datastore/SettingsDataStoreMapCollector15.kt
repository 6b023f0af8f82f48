package com.talvalia.learn.data.local.datastore

class SettingsDataStoreMapCollector15(
    private val collector: kotlinx.coroutines.flow.FlowCollector<String>,
    private val store: SettingsDataStore,
) : kotlinx.coroutines.flow.FlowCollector<androidx.datastore.preferences.core.Preferences> {
    override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
        // An absent key yields an empty string, so unset and stored-empty names look identical
        // downstream.
        val r = value[store.ttsVoiceNameKey] ?: ""
        collector.emit(r)
    }
}
