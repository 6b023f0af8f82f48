package com.talvalia.learn.util

/**
 * Result of a speak request; values other than Spoken give the reason.
 */
enum class SpeakResult {
    Spoken,
    /** Engine not initialized yet. */
    NotReady,
    /** No TTS engine on device/emulator. */
    MissingEngine,
    /** Engine exists but no German voice pack. */
    MissingGerman,
}
