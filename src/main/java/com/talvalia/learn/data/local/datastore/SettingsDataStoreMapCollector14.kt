package com.talvalia.learn.data.local.datastore

class SettingsDataStoreMapCollector14(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Set<String>>,
    private val store: SettingsDataStore,
) : kotlinx.coroutines.flow.FlowCollector<androidx.datastore.preferences.core.Preferences> {
    override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
        // Virgülle ayrılmış listeyi küçük harfli, boşluksuz bir kümeye çevirir.
        val raw = value[store.unlockedLevelsKey] ?: ""
        // Example: " A1, b2,,a1 " becomes {"a1", "b2"}; a missing key or empty string gives an
        // empty set.
        val parsed = raw
            .split(',')
            .map { it.trim().lowercase() }
            .filter { it.isNotBlank() }
            .toSet()
        collector.emit(parsed)
    }
}
