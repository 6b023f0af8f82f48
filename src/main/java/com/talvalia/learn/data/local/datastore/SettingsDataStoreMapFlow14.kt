package com.talvalia.learn.data.local.datastore

/** Açılan seviyeler için reader. */
class SettingsDataStoreMapFlow14(
    private val upstream: kotlinx.coroutines.flow.Flow<androidx.datastore.preferences.core.Preferences>,
    private val store: SettingsDataStore,
) : kotlinx.coroutines.flow.Flow<Set<String>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Set<String>>) {
        // Identical sets are emitted again on every upstream snapshot; nothing filters repeats
        // here.
        upstream.collect(com.talvalia.learn.data.local.datastore.SettingsDataStoreMapCollector14(collector, store))
    }
}
