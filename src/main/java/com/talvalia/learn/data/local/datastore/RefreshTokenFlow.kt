/*
 * Exposes the refresh token as a nullable String flow built on an upstream Preferences flow.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Stored refresh token, or null when none is saved. */
class RefreshTokenFlow(private val upstream: Flow<Preferences>, private val store: SettingsDataStore) : Flow<String?> {
    /**
     * Each collect call wraps the downstream collector in a new RefreshTokenCollector.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(RefreshTokenCollector(collector, store))
    }
}
