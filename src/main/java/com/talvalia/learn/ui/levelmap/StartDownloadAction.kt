/*
 * Starts a level's content download and keeps the download dialog's state in step with it.
 * StartDownloadAction captures everything onStartDownload needs, so the start can be handed over
 * as a plain () -> Unit. onStartDownload resets the dialog state, then passes callbacks to
 * vm.download. Those callbacks update the progress, and either mark the download Done with a
 * success toast or mark it Error and show the message as a failure toast.
 */
package com.talvalia.learn.ui.levelmap

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.talvalia.learn.domain.model.Level
import com.talvalia.learn.ui.components.DownloadUiState
import com.talvalia.learn.ui.components.ToastHostState

/**
 * Zero-argument callback that passes its captured view model, level id, download states, toast
 * host and level to onStartDownload.
 */
class StartDownloadAction(
    private val vm: LevelMapViewModel,
    private val levelId: String,
    private val dlState: MutableState<DownloadUiState>,
    private val dlProgress: MutableFloatState,
    private val showDownload: MutableState<Boolean>,
    private val toast: ToastHostState,
    private val level: Level
) : () -> Unit {
    override fun invoke() = onStartDownload(vm, levelId, dlState, dlProgress, showDownload, toast, level)
}

/** Starts the level's download, with the dialog's state and progress following it. */
internal fun onStartDownload(
    vm: LevelMapViewModel, levelId: String, dlState: MutableState<DownloadUiState>, dlProgress: MutableFloatState,
    showDownload: MutableState<Boolean>, toast: ToastHostState, level: Level,
) {
    // Both values are reset before the download starts, so a retry after Done or Error begins at
    // Downloading with an empty bar.
    dlState.value = DownloadUiState.Downloading
    dlProgress.floatValue = 0f
    // onDone sets the progress to 1f itself, so the bar ends full even if the last onProgress
    // report was below 1.
    vm.download(
        levelId = levelId,
        onProgress = { dlProgress.floatValue = it },
        onDone = {
            dlProgress.floatValue = 1f
            dlState.value = DownloadUiState.Done
            toast.show("محتوای ${level.title} با موفقیت دانلود شد ✓")
        },
        onError = { msg -> dlState.value = DownloadUiState.Error; toast.show(msg, success = false) },
    )
}
