package com.talvalia.learn.data.remote

/** Compile‑time API configuration. */
object ApiConfig {
    /** Base URL including the trailing slash. */
    const val BASE_URL: String = "https://api.germanlearn.example/"
}
