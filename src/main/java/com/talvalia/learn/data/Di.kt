/*
 * Declares the singleton graph. There is one Json that ignores unknown keys, one OkHttpClient
 * carrying the AuthInterceptor, and one Retrofit built from both on ApiConfig.baseUrl. The Room
 * database is also a singleton, while the DAO and the eight API interfaces are unscoped and are
 * rebuilt from those singletons at each injection. Each repository is a singleton wired by
 * constructor, and the auth, content and profile repositories receive the same @Singleton
 * TokenHolder that the interceptor can use.
 */
package com.talvalia.learn.data

import android.content.Context
import androidx.room.Room
import com.talvalia.learn.data.local.content.JsonContentLoader
import com.talvalia.learn.data.local.content.PaidContentStore
import com.talvalia.learn.data.local.datastore.SettingsDataStore
import com.talvalia.learn.data.local.db.AppDatabase
import com.talvalia.learn.data.local.db.ProgressDao
import com.talvalia.learn.data.remote.ApiConfig
import com.talvalia.learn.data.remote.AuthInterceptor
import com.talvalia.learn.data.remote.TokenHolder
import com.talvalia.learn.data.remote.api.AuthApi
import com.talvalia.learn.data.remote.api.ContentApi
import com.talvalia.learn.data.remote.api.LevelExamApi
import com.talvalia.learn.data.remote.api.PlacementApi
import com.talvalia.learn.data.remote.api.ProgressApi
import com.talvalia.learn.data.remote.api.PurchaseApi
import com.talvalia.learn.data.remote.api.QuotesApi
import com.talvalia.learn.data.remote.api.StatsApi
import com.talvalia.learn.data.repository.AccessRepository
import com.talvalia.learn.data.repository.AuthRepository
import com.talvalia.learn.data.repository.AuthRepositoryImpl
import com.talvalia.learn.data.repository.ContentRepository
import com.talvalia.learn.data.repository.ContentRepositoryImpl
import com.talvalia.learn.data.repository.ProfileRepository
import com.talvalia.learn.data.repository.ProfileRepositoryImpl
import com.talvalia.learn.data.repository.ProgressRepository
import com.talvalia.learn.data.repository.ProgressRepositoryImpl
import com.talvalia.learn.data.repository.StreakRepository
import com.talvalia.learn.data.repository.StreakRepositoryImpl
import com.talvalia.learn.data.repository.UserDataSync
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object Di {
    /**
     * With ignoreUnknownKeys, response fields that no serializable class declares are skipped
     * rather than failing the decode.
     */
    @Provides @Singleton
    fun json(): Json = Json { ignoreUnknownKeys = true }

    /**
     * Every call made through this client passes the AuthInterceptor: Retrofit's calls, and also
     * any calls ContentRepositoryImpl makes with the client it receives below.
     */
    @Provides @Singleton
    fun okHttp(auth: AuthInterceptor): OkHttpClient = OkHttpClient.Builder().addInterceptor(auth).build()

    /**
     * Retrofit's baseUrl rejects a URL whose path does not end in a slash, so ApiConfig.baseUrl
     * must keep its trailing slash.
     */
    @Provides @Singleton
    fun retrofit(http: OkHttpClient, json: Json): Retrofit = Retrofit.Builder()
        .baseUrl(ApiConfig.baseUrl)
        .client(http)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()

    /**
     * The file name progress.db is fixed. No migrations are added here, so Room cannot open an
     * existing file whose schema version differs from AppDatabase.
     */
    @Provides @Singleton
    fun db(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "progress.db").build()

    /**
     * Unscoped: each injection asks the one database for its DAO.
     */
    @Provides fun dao(db: AppDatabase): ProgressDao = db.progressDao()

    /**
     * All eight APIs share the one Retrofit, and with it the base URL, the client with its
     * interceptor, and the JSON converter; since they are unscoped, each injection calls create
     * again.
     */
    @Provides fun authApi(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)
    @Provides fun contentApi(retrofit: Retrofit): ContentApi = retrofit.create(ContentApi::class.java)
    @Provides fun levelExamApi(retrofit: Retrofit): LevelExamApi = retrofit.create(LevelExamApi::class.java)
    @Provides fun placementApi(retrofit: Retrofit): PlacementApi = retrofit.create(PlacementApi::class.java)
    @Provides fun progressApi(retrofit: Retrofit): ProgressApi = retrofit.create(ProgressApi::class.java)
    @Provides fun purchaseApi(retrofit: Retrofit): PurchaseApi = retrofit.create(PurchaseApi::class.java)
    @Provides fun quotesApi(retrofit: Retrofit): QuotesApi = retrofit.create(QuotesApi::class.java)
    @Provides fun statsApi(retrofit: Retrofit): StatsApi = retrofit.create(StatsApi::class.java)

    /**
     * A singleton, so every caller shares one instance along with the TokenHolder,
     * SettingsDataStore, UserDataSync and AccessRepository passed in.
     */
    @Provides @Singleton
    fun authRepo(
        @ApplicationContext context: Context, api: AuthApi, store: SettingsDataStore, tokens: TokenHolder,
        sync: UserDataSync, dao: ProgressDao, access: AccessRepository,
    ): AuthRepository = AuthRepositoryImpl(context, api, store, tokens, sync, dao, access)

    /**
     * This repository takes the OkHttpClient itself rather than Retrofit, so its own requests
     * still pass through the same AuthInterceptor.
     */
    @Provides @Singleton
    fun content(
        loader: JsonContentLoader, paid: PaidContentStore, http: OkHttpClient, tokens: TokenHolder,
        store: SettingsDataStore, access: AccessRepository,
    ): ContentRepository = ContentRepositoryImpl(loader, paid, http, tokens, store, access)

    @Provides @Singleton
    fun profileRepo(
        @ApplicationContext context: Context, store: SettingsDataStore, api: AuthApi, tokens: TokenHolder,
    ): ProfileRepository = ProfileRepositoryImpl(context, store, api, tokens)

    /**
     * Shares the ProgressDao and UserDataSync with the auth repository, so both read from the same
     * database.
     */
    @Provides @Singleton
    fun progressRepo(dao: ProgressDao, store: SettingsDataStore, sync: UserDataSync): ProgressRepository =
        ProgressRepositoryImpl(dao, store, sync)

    /**
     * Needs only the settings store, so the streak state is read from and written to preferences
     * alone.
     */
    @Provides @Singleton
    fun streakRepo(store: SettingsDataStore): StreakRepository = StreakRepositoryImpl(store)
}
