/*
 * Footnote composable defined on LazyItemScope, so it can only be called from inside a lazy list
 * item. It renders fixed text in the bodySmall style with the muted ink colour.
 */
package com.talvalia.learn.ui.lesson

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.talvalia.learn.ui.theme.InkMuted

/** The small footnote item in the section list. */
@Composable
internal fun LazyItemScope.LessonHubNote() {
    Text(
        "بخش‌های اصلی باید ۱۰۰٪ شوند تا درس کامل شود. فلش‌کارت اختیاری است و در درصد کل درس حساب نمی‌شود.",
        style = MaterialTheme.typography.bodySmall, color = InkMuted,
    )
}
