/*
 * Decodes a fixed, ordered set of level assets into Level objects using one shared Json
 * configuration, and returns the results in the order of the id list.
 */
package com.talvalia.learn.data.local.content

import android.content.Context
import com.talvalia.learn.domain.model.Level
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

/**
 * Loads curriculum levels from app assets/content/<level>.json (A1, A2, B1, B2).
 * Levels whose asset is missing or unreadable are skipped.
 */
@Singleton
class JsonContentLoader @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * Polymorphic values inside Level are told apart by their "type" field instead of the default
     * discriminator key.
     */
    private val json = Json { ignoreUnknownKeys = true; classDiscriminator = "type"; isLenient = true }

    fun loadLevels(): List<Level> {
        val ids = listOf("a1", "a2", "b1", "b2")
        // Wrapping each id in runCatching turns any exception into null, so one failing level
        // cannot stop the remaining ids from loading.
        return ids.mapNotNull { id ->
            runCatching {
                context
                    .assets
                    .open("content/$id.json")
                    .bufferedReader()
                    .use { reader ->
                        json.decodeFromString(Level.serializer(), reader.readText())
                    }
            }.getOrNull()
        }
    }
}
