/*
 * Combines the bundled level content with paid lesson packages downloaded from the content API.
 * levels() overlays each stored package on its bundled level, and needsPaidDownload checks whether
 * a level still lacks a package it requires. downloadPaidLevel reports progress from 0.08 to 1 as
 * it resolves a token, fetches and saves the package, and grants local access. Observers of
 * revision can reload levels() after each download that finishes without throwing.
 */
package com.talvalia.learn.data.repository

import com.talvalia.learn.data.local.content.JsonContentLoader
import com.talvalia.learn.data.local.content.PaidContentStore
import com.talvalia.learn.data.local.datastore.SettingsDataStore
import com.talvalia.learn.data.remote.ApiConfig
import com.talvalia.learn.data.remote.TokenHolder
import com.talvalia.learn.domain.model.Level
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.text.Charsets

@Singleton
class ContentRepositoryImpl @Inject constructor(
    private val loader: JsonContentLoader,
    private val paidStore: PaidContentStore,
    private val http: OkHttpClient,
    private val tokens: TokenHolder,
    private val settings: SettingsDataStore,
    private val access: AccessRepository,
) : ContentRepository {

    /**
     * Starts at 0 and is incremented only at the end of a successful download.
     */
    private val _revision = MutableStateFlow(0)
    override val revision = _revision.asStateFlow()

    // Levels that never need a paid download.
    private val freeOnlyLevels = setOf("a1")

    override fun levels(): List<Level> = loader.loadLevels().map { base ->
        val pkg = paidStore.loadPackage(base.levelId) ?: return@map base
        val byId = pkg.lessons.associateBy { it.lessonId }
        // Package lessons replace bundled lessons that have the same lessonId. For example,
        // bundled [L1, L2] with package [L2', L3] gives merged [L1, L2'] and extra [L3].
        val merged = base.lessons.map { byId[it.lessonId] ?: it }
        // Keep lessons the package has that aren't in the bundled shell.
        val extra = pkg.lessons.filter { p -> base.lessons.none { it.lessonId == p.lessonId } }
        // Sorting by order places package-only lessons among the bundled ones instead of after
        // them.
        base.copy(lessons = (merged + extra).sortedBy { it.order })
    }

    override fun needsPaidDownload(levelId: String): Boolean {
        val id = levelId.lowercase()
        if (id in freeOnlyLevels) return false
        // An unknown level id yields false, so no download is offered.
        val base = loader.loadLevels().firstOrNull { it.levelId.equals(id, ignoreCase = true) } ?: return false
        // A level needs a package only if some non-free lesson has no bundled sections.
        val hasPaid = base.lessons.any { !it.isFree && it.sections.isEmpty() }
        return hasPaid && !paidStore.hasPackage(id)
    }

    override fun hasPaidPackage(levelId: String) = paidStore.hasPackage(levelId)

    override suspend fun downloadPaidLevel(levelId: String, onProgress: (Float) -> Unit) {
        val id = levelId.lowercase()
        onProgress(0.08f)
        withContext(Dispatchers.IO) {
            // The in-memory token is tried first. The persisted token is read only when that is
            // blank, and it is then cached for later calls.
            var token = tokens.accessToken
            if (token.isNullOrBlank()) {
                token = settings.accessToken.first()
                tokens.accessToken = token
            }
            if (token.isNullOrBlank()) {
                throw IllegalStateException("وارد حسابت شو و دوباره امتحان کن.")
            }
            onProgress(0.15f)
            val request = Request.Builder()
                .url("${ApiConfig.baseUrl}api/content/$id/download")
                .header("Authorization", "Bearer $token")
                .header("Accept", "application/json")
                .get()
                .build()
            http.newCall(request).execute().use { resp ->
                if (!resp.isSuccessful) {
                    val body = resp.body?.string().orEmpty()
                    // This takes the string value of a JSON "error" key from the body. That text
                    // is used for 403 and for codes other than 401 and 404.
                    val msg = Regex("\"error\"\\s*:\\s*\"([^\"]+)\"").find(body)?.groupValues?.getOrNull(1)
                    throw IllegalStateException(
                        when (resp.code) {
                            401 -> "وارد حسابت شو و دوباره امتحان کن."
                            403 -> msg?.takeIf { it.isNotBlank() } ?: "این سطح هنوز برات فعال نشده."
                            404 -> "بسته محتوا پیدا نشد."
                            else -> msg?.takeIf { it.isNotBlank() } ?: "دانلود ناموفق (${resp.code})"
                        },
                    )
                }
                onProgress(0.4f)
                val bytes = resp.body?.bytes() ?: throw IllegalStateException("پاسخ خالی بود")
                if (bytes.isEmpty()) throw IllegalStateException("فایل محتوا خالی بود")
                onProgress(0.75f)
                // The body is decoded as UTF-8 and saved under the lowercased id.
                paidStore.savePackage(id, String(bytes, Charsets.UTF_8))
            }
        }
        // Any exception above skips the access grant, the final progress call and the revision
        // bump.
        access.grantLocal(id)
        onProgress(1f)
        _revision.value = _revision.value + 1
    }
}
