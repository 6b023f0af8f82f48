package com.talvalia.learn.data.remote

/** Compile‑time API configuration. */
object ApiConfig {
    /** Base URL including the trailing slash. */
    const val BASE_URL: String = "https://api.germanlearn.example/"

    /** BASE_URL, unless the JVM property talvalia.api.baseUrl points the app elsewhere (the stand-in server). */
    val baseUrl: String get() = System.getProperty("talvalia.api.baseUrl") ?: BASE_URL
}
