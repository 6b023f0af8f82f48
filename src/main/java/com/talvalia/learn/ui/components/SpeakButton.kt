/*
 * Shows a circular button that reads German text aloud through a TtsManager, and provides a
 * composable that remembers the manager taken from AppTts. On tap, the button hands the text to
 * speakWhenReady, and the result callback turns each SpeakResult into user feedback. A short toast
 * asks for a retry. Missing-engine and missing-German cases show a long toast and then open the
 * install flow.
 */
package com.talvalia.learn.ui.components

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.BusuuBlueSoft
import com.talvalia.learn.util.AppTts
import com.talvalia.learn.util.SpeakResult
import com.talvalia.learn.util.TtsManager

@Composable
fun rememberTtsManager(): TtsManager {
    val context = LocalContext.current
    // remember has no keys, so AppTts.get runs only on the first composition at this call site,
    // and a later context change does not fetch a new manager.
    return remember { AppTts.get(context) }
}

/** دکمهٔ کوچک «شنیدن تلفظ» — با لمس، متن آلمانی را پخش می‌کند. */
@Composable
fun SpeakButton(
    text: String,
    tts: TtsManager,
    modifier: Modifier = Modifier,
    size: Dp = 40.dp
) {
    // The context is read here during composition because the click lambda runs outside
    // composition and cannot read LocalContext itself.
    val context = LocalContext.current
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(BusuuBlueSoft)
            .clickable(enabled = text.isNotBlank()) {
                // Blank text disables the click, so speakWhenReady never receives blank text from
                // this button.
                tts.speakWhenReady(text) { result ->
                    when (result) {
                        // Successful playback needs no feedback.
                        SpeakResult.Spoken -> Unit
                        // This is treated as temporary, so the install screen is not opened.
                        SpeakResult.NotReady ->
                            Toast.makeText(
                                context,
                                "صدا هنوز آماده نیست؛ یک لحظه دیگر دوباره بزن.",
                                Toast.LENGTH_SHORT
                            ).show()
                        SpeakResult.MissingEngine -> {
                            Toast.makeText(
                                context,
                                "برای تلفظ آلمانی، Speech Services by Google را نصب کن.",
                                Toast.LENGTH_LONG
                            ).show()
                            // The install flow opens after the toast is queued, so the message can
                            // appear over the settings screen.
                            tts.openInstallGermanData()
                        }
                        SpeakResult.MissingGerman -> {
                            Toast.makeText(
                                context,
                                "آلمانی در موتور گوگل پیدا نشد. اگر نصب است، یک لحظه صبر کن و دوباره بزن.",
                                Toast.LENGTH_LONG
                            ).show()
                            tts.openInstallGermanData()
                        }
                    }
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // The icon scales with the button, so the default 40dp gives an 18dp glyph.
        Icon(
            imageVector = Icons.Rounded.VolumeUp,
            contentDescription = "تلفظ آلمانی",
            modifier = Modifier.size(size * 0.45f),
            tint = BusuuBlue
        )
    }
}
