/*
 * Names four download display states: ready, downloading, done and error.
 */
package com.talvalia.learn.ui.components

enum class DownloadUiState {
    Ready,
    Downloading,
    Done,
    Error
}
