/*
 * Exposes the onboarded flag as a Flow of booleans by wrapping each downstream collector in
 * OnboardedCollector and collecting the preferences flow through it.
 */
package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnboardedFlow(private val flow: Flow<Preferences>, private val store: SettingsDataStore) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = flow.collect(OnboardedCollector(collector, store))
}
