/*
 * Auth screen state that starts idle and error-free, in register mode with phone entry.
 */
package com.talvalia.learn.ui.auth

data class AuthUiState(
    val loading: Boolean = false,
    val error: String? = null,
    val registerMode: Boolean = true,
    val idMode: AuthIdMode = AuthIdMode.Phone
)
