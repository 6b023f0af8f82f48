package com.talvalia.learn.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Reader for the stored TTS voice name. */
class TtsVoiceNameFlow(
    private val upstream: Flow<Preferences>,
    private val store: SettingsDataStore,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each upstream snapshot yields exactly one String; nothing filters repeats here.
        upstream.collect(TtsVoiceNameCollector(collector, store))
    }
}
