package com.talvalia.learn.data.local.datastore

/** Hatırlatıcının açık olup olmadığı için reader. */
class SettingsDataStoreMapFlow11(
    private val upstream: kotlinx.coroutines.flow.Flow<androidx.datastore.preferences.core.Preferences>,
    private val store: SettingsDataStore,
) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        // Emits once per upstream Preferences snapshot, even when only an unrelated key changed.
        upstream.collect(com.talvalia.learn.data.local.datastore.SettingsDataStoreMapCollector11(collector, store))
    }
}
