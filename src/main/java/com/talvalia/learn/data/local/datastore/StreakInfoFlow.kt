/*
 * A cold Flow<StreakInfo>: each collect subscribes to the upstream Preferences stream and sends
 * every snapshot through a new StreakInfoCollector, which works out the streak for that moment.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import com.talvalia.learn.domain.model.StreakInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StreakInfoFlow(
    private val upstream: Flow<Preferences>,
    private val store: SettingsDataStore,
) : Flow<StreakInfo> {
    override suspend fun collect(collector: FlowCollector<StreakInfo>) {
        upstream.collect(StreakInfoCollector(collector, store))
    }
}
