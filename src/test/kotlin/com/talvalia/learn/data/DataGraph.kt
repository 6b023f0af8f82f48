/*
 * Builds the data layer through Di the way the app wires it, pointed at the test server passed in
 * as stub. Fields are set up in declaration order: settings and tokens exist before the HTTP
 * client that takes them, and the base URL property is set before Retrofit is built. The init
 * block runs after all of them and wipes the settings before a test uses the graph.
 */
package com.talvalia.learn.data

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.talvalia.learn.data.local.content.JsonContentLoader
import com.talvalia.learn.data.local.content.PaidContentStore
import com.talvalia.learn.data.local.datastore.SettingsDataStore
import com.talvalia.learn.data.local.datastore.settingsStore
import com.talvalia.learn.data.remote.AuthInterceptor
import com.talvalia.learn.data.remote.TokenHolder
import com.talvalia.learn.data.repository.AccessRepository
import com.talvalia.learn.data.repository.QuotesRepository
import com.talvalia.learn.data.repository.UserDataSync
import com.talvalia.learn.stubs.StubApiServer
import kotlinx.coroutines.runBlocking

/** The data layer joined through Di as the app's component joins it, against the stand-in server. */
class DataGraph(val stub: StubApiServer) {
    val context: Application = ApplicationProvider.getApplicationContext()
    val settings = SettingsDataStore(context)
    val tokens = TokenHolder()
    val json = Di.json()
    /**
     * The interceptor gets the same settings and token holder that the repositories below use.
     */
    val http = Di.okHttp(AuthInterceptor(settings, tokens))
    val retrofit = run {
        // Set inside run so it is in place just before Di.retrofit builds the client. It is a
        // process-wide system property and stays set after the test.
        System.setProperty("talvalia.api.baseUrl", stub.baseUrl)
        Di.retrofit(http, json)
    }
    val dao = Di.dao(Di.db(context))
    val paid = PaidContentStore(context)
    /**
     * Access and sync share the same settings and tokens, and both are handed on to auth.
     */
    val access = AccessRepository(Di.purchaseApi(retrofit), Di.authApi(retrofit), settings, tokens, paid)
    val sync = UserDataSync(Di.progressApi(retrofit), Di.statsApi(retrofit), dao, settings, tokens)
    val auth = Di.authRepo(context, Di.authApi(retrofit), settings, tokens, sync, dao, access)
    val progress = Di.progressRepo(dao, settings, sync)
    val streak = Di.streakRepo(settings)
    val content = Di.content(JsonContentLoader(context), paid, http, tokens, settings, access)
    val quotes = QuotesRepository(Di.quotesApi(retrofit), settings, json)

    init {
        // DataStore keeps one store per process, so each test starts from empty settings.
        runBlocking { context.settingsStore.edit { it.clear() } }
    }
}
