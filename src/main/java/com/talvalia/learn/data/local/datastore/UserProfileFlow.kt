/*
 * A cold Flow<UserProfile>: each collect subscribes to the upstream Preferences stream and passes
 * each snapshot through a new UserProfileCollector, emitting one profile per upstream change.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import com.talvalia.learn.domain.model.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserProfileFlow(
    private val upstream: Flow<Preferences>,
    private val store: SettingsDataStore
) : Flow<UserProfile> {
    override suspend fun collect(collector: FlowCollector<UserProfile>) {
        upstream.collect(UserProfileCollector(collector, store))
    }
}
