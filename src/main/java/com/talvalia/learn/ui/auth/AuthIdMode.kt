package com.talvalia.learn.ui.auth

/** How the user identifies themselves when signing in or registering. */
enum class AuthIdMode { Phone, Email }
