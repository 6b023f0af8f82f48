/*
 * Lazily builds one TtsManager from the application context; double-checked locking makes
 * concurrent callers share it.
 */
package com.talvalia.learn.util

import android.content.Context

/** Single shared TTS engine. */
object AppTts {
    @Volatile
    private var instance: TtsManager? = null

    fun get(context: Context): TtsManager =
        instance ?: synchronized(this) {
            instance ?: TtsManager(context.applicationContext).also { instance = it }
        }
}
