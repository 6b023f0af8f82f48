/*
 * Keeps one profile photo at filesDir/avatars/profile.jpg and converts it to and from base64.
 * Saving and encoding pass bytes through compressJpeg, which decodes them, shrinks the longest
 * side to at most 640 pixels and re-encodes as JPEG. Each save overwrites the same file, and clear
 * deletes it.
 */
package com.talvalia.learn.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64

import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.max

/** Local profile photo file and conversion to and from base64 strings. */
object AvatarPhotoStore {
    private const val MAX_SIDE = 640
    private const val JPEG_QUALITY = 78

    fun profileFile(context: Context): File {
        val dir = File(context.filesDir, "avatars").apply { mkdirs() }
        return File(dir, "profile.jpg")
    }

    /** Compress [uri] to JPEG under filesDir/avatars/profile.jpg. Returns absolute path or null. */
    fun saveFromUri(context: Context, uri: Uri): String? {
        return runCatching {
            // A null stream makes saveFromUri return null directly, and runCatching turns any
            // exception from reading, decoding or writing into null.
            val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                ?: return null
            val compressed = compressJpeg(bytes) ?: return null
            val out = profileFile(context)
            out.writeBytes(compressed)
            out.absolutePath
        }.getOrNull()
    }

    fun saveFromBase64(context: Context, base64: String): String? =
        runCatching {
            // Strips a data-URI prefix ending in "base64," when present, then removes all
            // whitespace before decoding.
            val clean = base64.substringAfter("base64,", base64)
                .replace(Regex("\\s"), "")
            val bytes = Base64.decode(clean, Base64.DEFAULT)
            if (bytes.isEmpty()) return null
            // Bytes that cannot be decoded as an image are written unchanged.
            val normalized = compressJpeg(bytes) ?: bytes
            val out = profileFile(context)
            out.writeBytes(normalized)
            out.absolutePath
        }.getOrNull()

    /** Base64 of the re-compressed photo (no newlines). */
    fun toBase64(path: String): String? =
        runCatching {
            val file = File(path)
            if (!file.exists()) return null
            // Falls back to the file's raw bytes when they cannot be decoded as a bitmap.
            val bytes = compressJpeg(file.readBytes()) ?: file.readBytes()
            Base64.encodeToString(bytes, Base64.NO_WRAP)
        }.getOrNull()

    fun clear(context: Context) {
        profileFile(context).delete()
    }

    private fun compressJpeg(bytes: ByteArray): ByteArray? {
        val src = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        val scaled = scaleDown(src)
        val out = ByteArrayOutputStream()
        scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)
        // The identity check avoids recycling the same bitmap twice when scaleDown returned src
        // unchanged.
        if (scaled !== src) scaled.recycle()
        src.recycle()
        return out.toByteArray()
    }

    private fun scaleDown(src: Bitmap): Bitmap {
        val w = src.width
        val h = src.height
        val maxSide = max(w, h)
        if (maxSide <= MAX_SIDE) return src
        // Example: 1280x960 gives a ratio of 0.5 and a 640x480 result; coerceAtLeast keeps a very
        // thin image at least one pixel on each side.
        val ratio = MAX_SIDE.toFloat() / maxSide
        val nw = (w * ratio).toInt().coerceAtLeast(1)
        val nh = (h * ratio).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(src, nw, nh, true)
    }
}
