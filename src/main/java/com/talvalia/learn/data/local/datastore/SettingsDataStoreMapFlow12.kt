package com.talvalia.learn.data.local.datastore

/** Saat alanı için reader. */
class SettingsDataStoreMapFlow12(
    private val upstream: kotlinx.coroutines.flow.Flow<androidx.datastore.preferences.core.Preferences>,
    private val store: SettingsDataStore,
) : kotlinx.coroutines.flow.Flow<Int> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Int>) {
        // Nothing is read until collect runs; cancelling the caller stops the upstream collection.
        upstream.collect(com.talvalia.learn.data.local.datastore.SettingsDataStoreMapCollector12(collector, store))
    }
}
