package com.talvalia.learn.data.local.content

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

/**
 * Persists downloaded paid [PaidContentPackage] JSON under internal storage so
 * A2/B1/B2 content is available offline after download.
 */
@Singleton
class PaidContentStore @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private val json = Json {
        ignoreUnknownKeys = true
        classDiscriminator = "type"
        isLenient = true
        coerceInputValues = true
    }

    /**
     * mkdirs runs on every access, so the directory is recreated if removed.
     */
    private val dir: File
        get() = File(context.filesDir, "paid_content").apply { mkdirs() }

    /**
     * Lowercased, so "B1" and "b1" share one file.
     */
    private fun file(levelId: String): File = File(dir, "${levelId.lowercase()}.json")

    fun hasPackage(levelId: String): Boolean {
        val f = file(levelId)
        // Files under 32 bytes count as absent without parsing.
        if (!f.exists() || f.length() < 32L) return false
        return runCatching {
            val pkg = loadPackage(levelId)
            pkg != null && pkg.lessons.isNotEmpty()
        }.getOrDefault(false)
    }

    fun packageVersion(levelId: String): Int =
        runCatching {
            // 0 means no readable package.
            loadPackage(levelId)?.packageVersion ?: 0
        }.getOrDefault(0)

    fun loadPackage(levelId: String): PaidContentPackage? {
        val f = file(levelId)
        if (!f.exists()) return null
        return runCatching {
            json.decodeFromString(PaidContentPackage.serializer(), f.readText())
        }.getOrNull()
    }

    /**
     * Writes [rawJson] to a temporary file, then validates shape + levelId; on failure the
     * temporary file is deleted and an exception is thrown, otherwise it replaces the level's
     * package and the parsed package is returned.
     */
    fun savePackage(levelId: String, rawJson: String): PaidContentPackage {
        val f = File("${file(levelId).path}.tmp")
        // The package is written beside the level's file, so a previous package for this level
        // stays until the new one is valid; every failure path below deletes the temporary file.
        f.writeText(rawJson)
        return runCatching {
            json.decodeFromString(PaidContentPackage.serializer(), rawJson)
        }.onFailure {
            f.delete()
        }.getOrElse { err ->
            throw IllegalStateException(err.message?.takeIf { it.isNotBlank() } ?: "پکیج محتوا قابل خواندن نیست")
        }.also { pkg ->
            if (!pkg.levelId.equals(levelId, ignoreCase = true)) {
                f.delete()
                throw IllegalStateException("levelId mismatch")
            }
            if (pkg.lessons.isEmpty()) {
                f.delete()
                throw IllegalStateException("empty package")
            }
            f.renameTo(file(levelId))
        }
    }

    fun clear(levelId: String) {
        file(levelId).delete()
    }

    /**
     * Only a2, b1 and b2 are checked; a1 is never reported.
     */
    fun downloadedLevelIds(): Set<String> =
        listOf("a2", "b1", "b2").filter { hasPackage(it) }.toSet()
}
