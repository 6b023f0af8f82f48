/*
 * Speaks German text through the Google text-to-speech engine and reports why speech could not
 * happen. The engine is created only when the Google TTS package is installed. onInit then records
 * readiness, selects a German locale or voice, and applies the stored rate. speak re-checks the
 * engine, retries German setup and returns a SpeakResult; speakWhenReady retries once for
 * transient failures. The voice preference and rate are kept in fields, so later setup reuses
 * them.
 */
package com.talvalia.learn.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class TtsManager(private val context: Context) : TextToSpeech.OnInitListener {

    private var tts: TextToSpeech? = null
    private var ready: Boolean = false
    private var germanReady: Boolean = false
    private var installPrompted: Boolean = false
    /**
     * Stops a second engine from being built while one is still initialising; onInit clears it on
     * failure.
     */
    private val initStarted = AtomicBoolean(false)
    private val mainHandler = Handler(Looper.getMainLooper())

    /** نام صدای ترجیحی؛ اولویت بالاتر از انتخاب خودکار */
    @Volatile
    private var preferredVoiceName: String? = null

    @Volatile
    private var speechRate: Float = 0.9f

    init {
        ensureEngine()
    }

    fun setPreferredVoice(name: String?) {
        // A blank name becomes null, which hands selection back to the automatic ranking. If the
        // engine is not ready yet, onInit applies the preference later.
        preferredVoiceName = name?.takeIf { it.isNotBlank() }
        if (ready) {
            germanReady = configureGerman()
        }
    }

    fun setSpeechRate(rate: Float) {
        // For example, 2.0 is stored as 1.5 and 0.2 as 0.5. onInit applies the stored value, so a
        // rate set before init still takes effect.
        speechRate = rate.coerceIn(0.5f, 1.5f)
        tts?.setSpeechRate(speechRate)
    }

    /**
     * Offline voices come first, then higher quality, then name order; until the engine exists the
     * list is empty. "female" is tested before "male" because every name containing "female" also
     * contains "male".
     */
    fun listGermanVoices(): List<TtsVoiceOption> {
        val engine = tts ?: return emptyList()
        return (engine.voices ?: emptySet())
            .filter { it.locale.language.equals("de", ignoreCase = true) }
            .sortedWith(
                compareByDescending<Voice> { !it.isNetworkConnectionRequired }
                    .thenByDescending { it.quality }
                    .thenBy { it.name }
            )
            .map { voice ->
                TtsVoiceOption(
                    name = voice.name,
                    label = "${voice.locale.toLanguageTag()} · " +
                        "${when {
                            voice.name.contains("female", true) -> "زن"
                            voice.name.contains("frau", true) -> "زن"
                            voice.name.contains("male", true) -> "مرد"
                            voice.name.contains("mann", true) -> "مرد"
                            else -> "خنثی"
                        }}${if (voice.isNetworkConnectionRequired) " · آنلاین" else ""}",
                    localeTag = voice.locale.toLanguageTag()
                )
            }
            .distinctBy { it.name }
    }

    private fun ensureEngine() {
        // Without the Google package all state is cleared, so speak reports MissingEngine instead
        // of using a stale engine.
        if (!isGoogleTtsInstalled()) {
            tts = null
            ready = false
            germanReady = false
            return
        }
        if (tts == null && initStarted.compareAndSet(false, true)) {
            tts = TextToSpeech(context.applicationContext, this, GOOGLE_TTS)
        }
    }

    override fun onInit(status: Int) {
        ready = status == TextToSpeech.SUCCESS
        if (!ready) {
            // The failed engine is let go, so the next ensureEngine builds a new one.
            tts?.shutdown()
            tts = null
            initStarted.set(false)
            return
        }
        germanReady = configureGerman()
        tts?.setSpeechRate(speechRate)
        tts?.setPitch(1.0f)
        if (!germanReady) {
            // Exactly one delayed retry on the main thread; its result overwrites germanReady
            // either way.
            mainHandler.postDelayed({ germanReady = configureGerman() }, 800L)
        }
    }

    /** @return true if a German Google voice is active */
    private fun configureGerman(): Boolean {
        val engine = tts ?: return false
        // The first candidate whose availability check and setLanguage both reach LANG_AVAILABLE
        // wins, and a voice is then picked within that locale.
        val candidates = listOf(
            Locale.forLanguageTag("de-DE"),
            Locale.GERMANY,
            Locale.GERMAN,
            Locale.forLanguageTag("de-AT"),
            Locale.forLanguageTag("de-CH"),
            Locale("de")
        )

        for (locale in candidates) {
            val avail = engine.isLanguageAvailable(locale)
            if (avail < TextToSpeech.LANG_AVAILABLE) continue
            if (engine.setLanguage(locale) < TextToSpeech.LANG_AVAILABLE) continue
            pickGermanVoice(engine, locale)
            return true
        }

        // Reached only when no locale was accepted. It tries the preferred name first, then any
        // offline German voice, then any German voice at all.
        val allDe = (engine.voices ?: emptySet()).filter {
            it.locale.language.equals("de", ignoreCase = true)
        }
        val preferred = preferredVoiceName?.let { name -> allDe.firstOrNull { it.name == name } }
            ?: allDe.firstOrNull { !it.isNetworkConnectionRequired }
            ?: allDe.firstOrNull()
        if (preferred != null) {
            engine.voice = preferred
            engine.language = preferred.locale
            return true
        }
        return false
    }

    private fun pickGermanVoice(engine: TextToSpeech, preferred: Locale) {
        val allVoices = engine.voices ?: return
        val deVoices = allVoices.filter { it.locale.language.equals("de", ignoreCase = true) }
        if (deVoices.isEmpty()) return

        // A voice matching the stored name overrides the ranking below.
        preferredVoiceName?.let { name ->
            deVoices.firstOrNull { it.name == name }?.let { voice ->
                engine.voice = voice
                engine.language = voice.locale
                return
            }
        }

        // Matching country outranks every other key. For example, with de-AT accepted, an Austrian
        // voice beats a higher-quality de-DE voice.
        val best = deVoices.sortedWith(
            compareByDescending<Voice> { it.locale.country.equals(preferred.country, true) }
                .thenByDescending { !it.isNetworkConnectionRequired }
                .thenByDescending { it.quality }
                .thenByDescending { it.name.contains("de-de", true) || it.name.contains("german", true) }
        ).firstOrNull()

        if (best != null) {
            engine.voice = best
            engine.language = best.locale
        }
    }

    fun speak(text: String): SpeakResult {
        // Blank text counts as spoken and never touches the engine.
        if (text.isBlank()) return SpeakResult.Spoken
        ensureEngine()
        if (!isGoogleTtsInstalled()) return SpeakResult.MissingEngine
        val engine = tts ?: return SpeakResult.NotReady
        if (!ready) return SpeakResult.NotReady
        if (!germanReady) {
            germanReady = configureGerman()
        }
        if (!germanReady) return SpeakResult.MissingGerman
        // QUEUE_FLUSH drops any utterance still playing or queued, so each call replaces the
        // previous speech.
        engine.speak(text, TextToSpeech.QUEUE_FLUSH, Bundle(), "de-speak")
        return SpeakResult.Spoken
    }

    fun speakWhenReady(text: String, onResult: (SpeakResult) -> Unit) {
        val first = speak(text)
        when (first) {
            // Only NotReady and MissingGerman are retried, once after 700 ms. The callback then
            // receives the second result, whatever it is.
            SpeakResult.Spoken, SpeakResult.MissingEngine -> onResult(first)
            SpeakResult.NotReady, SpeakResult.MissingGerman -> {
                mainHandler.postDelayed({ onResult(speak(text)) }, 700L)
            }
        }
    }

    val isGermanReady: Boolean get() = germanReady

    val isReady: Boolean get() = ready

    fun isGoogleTtsInstalled(): Boolean = runCatching {
        context.packageManager.getPackageInfo(GOOGLE_TTS, 0)
    }.isSuccess

    fun openInstallGermanData() {
        // The flag is never reset, so the installer or store page opens at most once per instance.
        if (installPrompted) return
        installPrompted = true
        if (!isGoogleTtsInstalled()) {
            openGoogleTtsPlayStore()
            return
        }
        val intent = Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA).apply {
            setPackage(GOOGLE_TTS)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        runCatching { context.startActivity(intent) }
    }

    private fun openGoogleTtsPlayStore() {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$GOOGLE_TTS")).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            setPackage("com.android.vending")
        }
        val web = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$GOOGLE_TTS")
        ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        // The Play Store app is tried first, then the web page. A failure of both is silently
        // ignored.
        runCatching { context.startActivity(market) }
            .onFailure { runCatching { context.startActivity(web) } }
    }

    companion object {
        private const val GOOGLE_TTS = "com.google.android.tts"
    }
}
