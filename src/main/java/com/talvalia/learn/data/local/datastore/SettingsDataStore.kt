package com.talvalia.learn.data.local.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

private val Context.settingsStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

private val placementJson = Json {
    // Fields in stored JSON that SavedPlacementResult lacks are skipped instead of failing the
    // decode.
    ignoreUnknownKeys = true
    encodeDefaults = true
}

private fun parsePlacementResults(raw: String): Map<String, SavedPlacementResult> {
    if (raw.isBlank()) return emptyMap()
    // Malformed JSON yields an empty map rather than an exception, which drops all stored results.
    return runCatching {
        placementJson.decodeFromString(
            MapSerializer(String.serializer(), SavedPlacementResult.serializer()),
            raw,
        )
    }.getOrElse { emptyMap() }
}

private fun encodePlacementResults(map: Map<String, SavedPlacementResult>): String =
    placementJson.encodeToString(
        MapSerializer(String.serializer(), SavedPlacementResult.serializer()),
        map,
    )
