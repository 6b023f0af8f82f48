package com.talvalia.learn.data.local.datastore

/** Dakika alanı için reader. */
class SettingsDataStoreMapFlow13(
    private val upstream: kotlinx.coroutines.flow.Flow<androidx.datastore.preferences.core.Preferences>,
    private val store: SettingsDataStore,
) : kotlinx.coroutines.flow.Flow<Int> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Int>) {
        // Each upstream snapshot yields exactly one Int, so unchanged minutes are re-emitted.
        upstream.collect(com.talvalia.learn.data.local.datastore.SettingsDataStoreMapCollector13(collector, store))
    }
}
