/*
 * Renders a modal for downloading a level's content, driven entirely by the caller's
 * DownloadUiState, progress and optional error text. The state chooses the icon, the body text,
 * whether the progress bar shows and which single button appears. The caller moves the state from
 * Ready to Downloading and then to Done or Error, and the dialog re-renders to match. Progress is
 * clamped and animated once, and that one value feeds both the bar and the percentage label so
 * they always agree. The dialog cannot be dismissed while Downloading, and tapping outside never
 * dismisses it.
 */
package com.talvalia.learn.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CloudDownload
import androidx.compose.material.icons.rounded.LockOpen
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.BusuuBlueDark

/**
 * Modal that explains the one-time content download for a level, shows the
 * download progress and the result.
 */
@Composable
fun DownloadContentDialog(
    levelTitle: String,
    state: DownloadUiState,
    progress: Float,
    errorMessage: String?,
    onDownload: () -> Unit,
    onContinue: () -> Unit,
    // Called on dismiss unless a download is running.
    onDismiss: () -> Unit = {},
) {
    // Clamping keeps an out-of-range report inside the bar, so 1.3 shows as a full bar and 100
    // rather than 130. The animation then smooths the jumps between successive reported values.
    val animated by animateFloatAsState(
        targetValue = progress.coerceIn(0f, 1f),
        label = "dl",
    )

    // Two checks block dismissal mid-download. The back press is disabled in the properties, and
    // the request callback ignores any other dismiss source. usePlatformDefaultWidth is false so
    // the 0.92 width fraction below applies instead of the platform width.
    Dialog(
        onDismissRequest = { if (state != DownloadUiState.Downloading) onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = state != DownloadUiState.Downloading,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
        ),
    ) {
        // The card fills 92% of the dialog window's width and clips the gradient background to its
        // rounded corners before the inner padding is applied.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.92f)
                .clip(RoundedCornerShape(28.dp))
                .background(
                    Brush.verticalGradient(
                        listOf(Color(0xFF0B3D91), BusuuBlue, Color(0xFF1D4ED8)),
                    ),
                )
                .padding(22.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Icon badge
            Box(
                modifier = Modifier
                    .size(72.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.18f)),
                contentAlignment = Alignment.Center,
            ) {
                // The open-lock icon appears only in Done; Ready, Downloading and Error all show
                // the download icon.
                Icon(
                    imageVector = if (state == DownloadUiState.Done)
                        Icons.Rounded.LockOpen else Icons.Rounded.CloudDownload,
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                    tint = Color.White,
                )
            }

            Spacer(Modifier.height(16.dp))

            Text(
                text = "محتوای $levelTitle",
                color = Color.White,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall,
            )

            Spacer(Modifier.height(8.dp))

            // As an expression, this when must cover every state. Error falls back to a default
            // message when errorMessage is null.
            val bodyText = when (state) {
                DownloadUiState.Ready ->
                    "سطح برات فعال شده. برای باز شدن درس‌های کامل، محتوا رو یک‌بار دانلود کن."
                DownloadUiState.Downloading ->
                    "داره دانلود می‌شه… اینترنتت رو قطع نکن."
                DownloadUiState.Done ->
                    "دانلود تموم شد! حالا همه درس‌های این سطح آماده‌ست."
                DownloadUiState.Error ->
                    errorMessage ?: "دانلود نشد. دوباره امتحان کن."
            }
            Text(
                text = bodyText,
                color = Color.White.copy(alpha = 0.92f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )

            // The bar and percentage appear only in Downloading and Done. In Done they show
            // whatever progress the caller passes, which is not forced to 1.
            if (state == DownloadUiState.Downloading || state == DownloadUiState.Done) {
                Spacer(Modifier.height(18.dp))
                LinearProgressIndicator(
                    progress = { animated },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(10.dp)
                        .clip(RoundedCornerShape(999.dp)),
                    color = Color.White,
                    trackColor = Color.White.copy(alpha = 0.25f),
                )
                Spacer(Modifier.height(6.dp))
                // toInt truncates, so an animated value of 0.999 shows 99. The label reaches 100
                // only when the animation settles on exactly 1.
                Text(
                    text = "${(animated * 100).toInt()}٪",
                    color = Color.White.copy(alpha = 0.9f),
                    style = MaterialTheme.typography.labelLarge,
                )
            }

            Spacer(Modifier.height(20.dp))

            // Exactly one button is shown per state. Ready and Error share the onDownload action
            // and differ only in label, so a retry reuses the same download path.
            when (state) {
                DownloadUiState.Ready, DownloadUiState.Error -> {
                    SoftPrimaryButton(
                        text = if (state == DownloadUiState.Error) "تلاش دوباره" else "دانلود محتوای سطح",
                        onClick = onDownload,
                        containerColor = Color.White,
                        contentColor = BusuuBlueDark,
                    )
                }
                DownloadUiState.Downloading -> {
                    // The button is disabled with an empty onClick, so no second download can be
                    // started from the dialog while one is running.
                    SoftPrimaryButton(
                        text = "در حال دانلود…",
                        onClick = {},
                        enabled = false,
                        containerColor = Color.White.copy(alpha = 0.35f),
                        contentColor = Color.White,
                    )
                }
                // onContinue can only be reached from Done, after the download has finished.
                DownloadUiState.Done -> {
                    SoftPrimaryButton(
                        text = "بزن بریم به درس‌ها",
                        onClick = onContinue,
                        containerColor = Color.White,
                        contentColor = BusuuBlueDark,
                    )
                }
            }

            Spacer(Modifier.height(6.dp))
            // This footer is shown in every state, below the action button.
            Text(
                text = "این مرحله فقط یک‌بار لازم است",
                color = Color.White.copy(alpha = 0.7f),
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}
