package com.talvalia.learn.data.local.datastore

/** Kayıtlı TTS ses adı için reader. */
class SettingsDataStoreMapFlow15(
    private val upstream: kotlinx.coroutines.flow.Flow<androidx.datastore.preferences.core.Preferences>,
    private val store: SettingsDataStore,
) : kotlinx.coroutines.flow.Flow<String> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<String>) {
        // Each upstream snapshot yields exactly one String; nothing filters repeats here.
        upstream.collect(com.talvalia.learn.data.local.datastore.SettingsDataStoreMapCollector15(collector, store))
    }
}
