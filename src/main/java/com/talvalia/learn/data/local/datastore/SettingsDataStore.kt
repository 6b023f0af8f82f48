/*
 * Keeps onboarding, guest and token state, login identity, profile, reminder, streak, unlocked
 * levels, speech settings and placement or exam records in one Preferences DataStore. Readers are
 * Flows built on the same data stream, and each one maps a single key to a value with a default,
 * or builds a model through the collector classes. Writers are suspend functions that each run one
 * edit transaction, so multi-key updates such as tokens, reminders and profiles land together.
 * JSON-valued entries are decoded leniently, so bad data reads as empty. Streak reads and writes
 * share one day number from todayEpochDay.
 */
package com.talvalia.learn.data.local.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.talvalia.learn.domain.model.StreakInfo
import com.talvalia.learn.domain.model.UserProfile
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Kept at top level so every access shares one DataStore instance for the "settings" file;
 * DataStore does not allow two active instances on the same file in one process.
 */
internal val Context.settingsStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/**
 * ignoreUnknownKeys lets stored JSON with extra fields still decode into SavedPlacementResult, and
 * encodeDefaults writes every field even when it equals its default.
 */
internal val placementJson = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
}

/**
 * A blank or malformed string gives an empty map instead of throwing, so readers never fail;
 * savePlacementResult then writes back only the new entry, which replaces the unreadable JSON.
 */
internal fun parsePlacementResults(raw: String): Map<String, SavedPlacementResult> {
    if (raw.isBlank()) return emptyMap()
    return runCatching {
        placementJson.decodeFromString(
            MapSerializer(String.serializer(), SavedPlacementResult.serializer()),
            raw,
        )
    }.getOrElse { emptyMap() }
}

/**
 * Uses the same map serializer as parsePlacementResults, so what is written here round-trips
 * through that function.
 */
internal fun encodePlacementResults(map: Map<String, SavedPlacementResult>): String =
    placementJson.encodeToString(
        MapSerializer(String.serializer(), SavedPlacementResult.serializer()),
        map,
    )

@Singleton
class SettingsDataStore @Inject constructor(
    @ApplicationContext internal val context: Context,
) {
    // The string names are the persisted identifiers, so changing one makes earlier stored values
    // unreachable under the new key.
    internal val onboarded = booleanPreferencesKey("onboarded")
    internal val guest = booleanPreferencesKey("guest")
    internal val token = stringPreferencesKey("access_token")
    internal val refreshTokenKey = stringPreferencesKey("refresh_token")
    internal val displayName = stringPreferencesKey("display_name")
    internal val avatarId = stringPreferencesKey("avatar_id")
    internal val avatarPhotoPath = stringPreferencesKey("avatar_photo_path")
    internal val birthDate = stringPreferencesKey("birth_date")
    internal val profileSetup = booleanPreferencesKey("profile_setup")
    internal val quotesCache = stringPreferencesKey("quotes_cache_json")
    internal val loginIdentity = stringPreferencesKey("login_identity")
    internal val loginIsPhone = booleanPreferencesKey("login_is_phone")
    internal val reminderEnabled = booleanPreferencesKey("reminder_enabled")
    internal val reminderHour = intPreferencesKey("reminder_hour")
    internal val reminderMinute = intPreferencesKey("reminder_minute")
    internal val reminderConfiguredKey = booleanPreferencesKey("reminder_configured")
    internal val streakDaysKey = intPreferencesKey("streak_days")
    internal val lastStudyEpochDayKey = longPreferencesKey("last_study_epoch_day")
    internal val unlockedLevelsKey = stringPreferencesKey("unlocked_levels")
    internal val ttsVoiceNameKey = stringPreferencesKey("tts_voice_name")
    internal val ttsRateKey = stringPreferencesKey("tts_speech_rate")
    internal val placementResultsKey = stringPreferencesKey("placement_results_json")
    internal val levelExamAttemptKey = stringPreferencesKey("level_exam_attempt_json")

    // Each flow maps the whole data stream, so it re-emits whenever any key in the file changes,
    // even if its own value stayed the same.
    val isOnboarded: Flow<Boolean> = context.settingsStore.data.map { it[onboarded] ?: false }
    val isGuest: Flow<Boolean> = context.settingsStore.data.map { it[guest] ?: false }
    // No default is used here, so null means no token is stored, which lets callers tell a
    // signed-out state from an empty string.
    val accessToken: Flow<String?> = context.settingsStore.data.map { it[token] }
    val refreshToken: Flow<String?> = context.settingsStore.data.map { it[refreshTokenKey] }
    val loginIdentityFlow: Flow<String> = LoginIdentityFlow(context.settingsStore.data, this)
    // This default is true, while LoginIsPhoneCollector falls back to false when the key is
    // missing.
    val loginIsPhoneFlow: Flow<Boolean> = context.settingsStore.data.map { it[loginIsPhone] ?: true }
    val streak: Flow<StreakInfo> = StreakInfoFlow(context.settingsStore.data, this)
    val profile: Flow<UserProfile> = UserProfileFlow(context.settingsStore.data, this)
    val quotesCacheFlow = context.settingsStore.data.map { p -> p[quotesCache] ?: "" }
    val reminderConfigured = context.settingsStore.data.map { it[reminderConfiguredKey] ?: false }
    val reminderOn = context.settingsStore.data.map { it[reminderEnabled] ?: false }
    // Reads as 20:00 until saveReminder stores an hour and minute.
    val reminderHourFlow = context.settingsStore.data.map { it[reminderHour] ?: 20 }
    val reminderMinuteFlow = context.settingsStore.data.map { it[reminderMinute] ?: 0 }
    /**
     * Lower-cased ids; when nothing is stored, the set is empty (A1 is free and never stored).
     */
    val unlockedLevelsFlow: Flow<Set<String>> = UnlockedLevelsFlow(context.settingsStore.data, this)
    val ttsVoiceNameFlow = context.settingsStore.data.map { p -> p[ttsVoiceNameKey] ?: "" }
    // The rate is stored as text; a missing or unparsable value becomes 0.92, and the result is
    // clamped, so a stored "2.0" reads as 1.5.
    val ttsRateFlow = context.settingsStore.data.map { p ->
        (p[ttsRateKey]?.toFloatOrNull() ?: 0.92f).coerceIn(0.5f, 1.5f)
    }
    // The JSON is decoded again on every emission of the data stream.
    val placementResultsFlow = context.settingsStore.data.map { p ->
        parsePlacementResults(p[placementResultsKey] ?: "")
    }

    suspend fun markOnboarded() {
        context.settingsStore.edit { it[onboarded] = true }
    }

    suspend fun setGuest(v: Boolean) {
        context.settingsStore.edit { it[guest] = v }
    }

    // A null value removes the key instead of storing anything, so accessToken then emits null.
    suspend fun setToken(v: String?) {
        context.settingsStore.edit { prefs ->
            if (v != null) prefs[token] = v else prefs.remove(token)
        }
    }

    suspend fun setRefreshToken(v: String?) {
        context.settingsStore.edit { p ->
            if (v != null) p[refreshTokenKey] = v else p.remove(refreshTokenKey)
        }
    }

    // Both changes happen in one edit, so an observer never sees a new access token next to the
    // old refresh token.
    suspend fun setTokens(access: String?, refresh: String?) {
        context.settingsStore.edit { p ->
            if (access != null) p[token] = access else p.remove(token)
            if (refresh != null) p[refreshTokenKey] = refresh else p.remove(refreshTokenKey)
        }
    }

    // The identity and its phone flag are written together, so they cannot get out of step.
    suspend fun setLoginIdentity(value: String, isPhone: Boolean) {
        context.settingsStore.edit { p ->
            p[loginIdentity] = value
            p[loginIsPhone] = isPhone
        }
    }

    suspend fun clearLoginIdentity() {
        context.settingsStore.edit { p ->
            p.remove(loginIdentity)
            p.remove(loginIsPhone)
        }
    }

    suspend fun setDisplayName(name: String) {
        context.settingsStore.edit { it[displayName] = name.trim() }
    }

    // For photoPath and birth, null leaves the stored value alone, a blank string removes it and
    // anything else is stored; for example, birth="" clears the birth date while photoPath=null
    // keeps the photo. The name is trimmed, and profileSetup is set to true on every call.
    suspend fun saveProfile(
        name: String,
        avatar: String,
        photoPath: String? = null,
        birth: String? = null,
    ) {
        context.settingsStore.edit { p ->
            p[displayName] = name.trim()
            p[avatarId] = avatar
            if (photoPath != null) {
                if (photoPath.isBlank()) p.remove(avatarPhotoPath) else p[avatarPhotoPath] = photoPath
            }
            if (birth != null) {
                if (birth.isBlank()) p.remove(birthDate) else p[birthDate] = birth
            }
            p[profileSetup] = true
        }
    }

    // Unlike saveProfile, a blank path is stored as it is; only null removes the key.
    suspend fun setAvatarPhotoPath(path: String?) {
        context.settingsStore.edit { p ->
            if (path != null) p[avatarPhotoPath] = path else p.remove(avatarPhotoPath)
        }
    }

    suspend fun setBirthDate(value: String?) {
        context.settingsStore.edit { p ->
            if (value != null) p[birthDate] = value else p.remove(birthDate)
        }
    }

    suspend fun saveQuotesCache(json: String) {
        context.settingsStore.edit { it[quotesCache] = json }
    }

    // Marks the reminder as configured even when enabled is false; hour and minute are stored
    // without range checks.
    suspend fun saveReminder(enabled: Boolean, hour: Int, minute: Int) {
        context.settingsStore.edit { p ->
            p[reminderEnabled] = enabled
            p[reminderHour] = hour
            p[reminderMinute] = minute
            p[reminderConfiguredKey] = true
        }
    }

    // Leaves any stored hour and minute in place and only turns the reminder off and marks it
    // configured.
    suspend fun declineReminder() {
        context.settingsStore.edit { p ->
            p[reminderEnabled] = false
            p[reminderConfiguredKey] = true
        }
    }

    /** Extends the streak when the last study day was yesterday, otherwise restarts it at 1; repeated calls on the same day do nothing. */
    suspend fun recordStudyActivity() {
        val today = todayEpochDay()
        context.settingsStore.edit { p ->
            val last = p[lastStudyEpochDayKey] ?: -1L
            val days = p[streakDaysKey] ?: 0
            if (last == today) return@edit
            if (last == today - 1) p[streakDaysKey] = days + 1
            else p[streakDaysKey] = 1
            p[lastStudyEpochDayKey] = today
        }
    }

    // A negative count is stored as 0. When studiedToday is false, the last day is set to
    // yesterday, so StreakInfoCollector still shows the streak as alive and the next
    // recordStudyActivity extends it.
    suspend fun applyRemoteStreak(streakDays: Int, studiedToday: Boolean) {
        val today = todayEpochDay()
        context.settingsStore.edit { p ->
            p[streakDaysKey] = streakDays.coerceAtLeast(0)
            p[lastStudyEpochDayKey] = if (studiedToday) today else today - 1
        }
    }

    // With both keys gone, the streak flow reports 0 days, and the next recordStudyActivity starts
    // again at 1.
    suspend fun clearStudyStats() {
        context.settingsStore.edit { p ->
            p.remove(streakDaysKey)
            p.remove(lastStudyEpochDayKey)
        }
    }

    // Stored as one comma-joined string in the set's iteration order; an empty set stores an empty
    // string.
    suspend fun saveUnlockedLevels(levels: Set<String>) {
        context.settingsStore.edit { p ->
            p[unlockedLevelsKey] = levels.joinToString(",")
        }
    }

    // A null or blank name removes the key, so ttsVoiceNameFlow then emits an empty string.
    suspend fun setTtsVoiceName(name: String?) {
        context.settingsStore.edit { p ->
            if (name.isNullOrBlank()) p.remove(ttsVoiceNameKey) else p[ttsVoiceNameKey] = name
        }
    }

    // Clamped to the same 0.5 to 1.5 range as ttsRateFlow, so a stored value always passes the
    // read-side clamp unchanged.
    suspend fun setTtsRate(rate: Float) {
        context.settingsStore.edit { p ->
            p[ttsRateKey] = rate.coerceIn(0.5f, 1.5f).toString()
        }
    }

    suspend fun savePlacementResult(
        levelId: String,
        scorePercent: Int,
        recommendedLevelId: String,
        recommendedTitleFa: String,
        messageFa: String,
    ) {
        // The id is trimmed and lowercased, so " B1 " and "b1" share one entry; a blank id returns
        // without writing.
        val id = levelId.trim().lowercase()
        if (id.isBlank()) return
        context.settingsStore.edit { p ->
            val all = parsePlacementResults(p[placementResultsKey] ?: "").toMutableMap()
            all[id] = SavedPlacementResult(
                levelId = id,
                scorePercent = scorePercent,
                recommendedLevelId = recommendedLevelId,
                recommendedTitleFa = recommendedTitleFa,
                messageFa = messageFa,
                atEpochMs = System.currentTimeMillis(),
            )
            p[placementResultsKey] = encodePlacementResults(all)
        }
    }

    // Reads one snapshot with first() and looks up the lowercased id; returns 0 when nothing is
    // stored, the JSON is malformed or the id has no entry.
    suspend fun lastLevelExamAttemptMs(levelId: String): Long {
        val json = context.settingsStore.data.map { p -> p[levelExamAttemptKey] ?: "" }.first()
        if (json.isBlank()) return 0L
        return runCatching {
            placementJson.decodeFromString<Map<String, Long>>(json)[levelId.lowercase()] ?: 0L
        }.getOrElse { 0L }
    }

    suspend fun markLevelExamAttempt(levelId: String) {
        val id = levelId.trim().lowercase()
        if (id.isBlank()) return
        context.settingsStore.edit { p ->
            val map = runCatching {
                // A blank stored value is decoded as "{}", and a decode failure gives an empty
                // map, which drops the earlier attempt times when the map is written back.
                placementJson.decodeFromString<Map<String, Long>>((p[levelExamAttemptKey] ?: "").ifBlank { "{}" })
            }.getOrDefault(emptyMap()).toMutableMap()
            // Stores wall-clock milliseconds, which lastLevelExamAttemptMs returns as they are.
            map[id] = System.currentTimeMillis()
            p[levelExamAttemptKey] = placementJson.encodeToString(map)
        }
    }

    // Takes local midnight in the default time zone and counts whole UTC days to that instant. For
    // example, at UTC+3:30 local midnight is 20:30 UTC on the previous date, so that date's day
    // count is returned; the number still goes up by one at each local midnight.
    internal fun todayEpochDay(): Long =
        Calendar.getInstance(TimeZone.getDefault()).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis.let { TimeUnit.MILLISECONDS.toDays(it) }
}
