/*
 * Adapts preference snapshots into sets of unlocked level ids: each snapshot's value under the
 * store's key is parsed and passed on to the wrapped collector.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UnlockedLevelsCollector(
    private val collector: FlowCollector<Set<String>>,
    private val store: SettingsDataStore,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Turns the comma-separated list into a set of trimmed, lower-case ids.
        val raw = value[store.unlockedLevelsKey] ?: ""
        val parsed = raw
            .split(',')
            .map { it.trim().lowercase() }
            .filter { it.isNotBlank() }
            .toSet()
        collector.emit(parsed)
    }
}
