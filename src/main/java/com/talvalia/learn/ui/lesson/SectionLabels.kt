/*
 * Maps a lesson section's type string to the text, icon and colour the lesson screens show,
 * pairing Persian wording with a German name. The title and subtitle builders each look up the
 * German text for the type and join it to the section's own trimmed text. The title builder uses a
 * fixed Persian name instead when the title is missing or has no Persian. Unknown types get no
 * German part and a generic Persian fallback.
 */
package com.talvalia.learn.ui.lesson

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.MenuBook
import androidx.compose.material.icons.rounded.EditNote
import androidx.compose.material.icons.rounded.Forum
import androidx.compose.material.icons.rounded.PlayCircle
import androidx.compose.material.icons.rounded.School
import androidx.compose.material.icons.rounded.Style
import androidx.compose.material.icons.rounded.Translate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.talvalia.learn.domain.model.LessonSection
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.BusuuBlueDark
import com.talvalia.learn.ui.theme.Danger
import com.talvalia.learn.ui.theme.Teal
import com.talvalia.learn.ui.theme.Warning

/** Section heading: Persian title followed by the German name. */
fun sectionDisplayTitle(section: LessonSection): String {
    val german = sectionGermanName(section.type)
    val title = section.title.trim()
    val persianFallback = sectionPersianFallback(section.type)
    // Any character in the Arabic-script block (U+0600 to U+06FF) counts as Persian, so a title
    // made only of Latin letters fails this check.
    val hasPersian = title.any { it.code in 0x0600..0x06FF }
    // Example: a "vocab" section titled "Wörter" matches its German name, so the result is the
    // Persian fallback followed by " · Wörter". A title of "Words" is replaced the same way
    // because it has no Persian.
    val displayTitle = when {
        title.isBlank() -> persianFallback
        german != null && title.equals(german, ignoreCase = true) -> persianFallback
        german != null && !hasPersian -> persianFallback
        else -> title
    }
    return if (german != null) "$displayTitle · $german" else displayTitle
}

fun sectionSubtitleBilingual(section: LessonSection): String {
    val subtitle = section.subtitle.trim()
    val german = when (section.type) {
        "grammar" -> "Grammatik lernen"
        "vocab" -> "Wortschatz"
        "flashcard" -> "Karteikarten"
        "practice" -> "Übungen"
        "dialogue" -> "Dialog üben"
        "reading", "story", "lesen" -> "Text lesen"
        else -> null
    }
    return when {
        subtitle.isBlank() && german != null -> german
        // The German text is added only when the subtitle does not already contain it, so "Text
        // lesen" is never doubled. An unknown type returns the subtitle unchanged, which may be
        // empty.
        subtitle.isNotBlank() && german != null && !subtitle.contains(german, ignoreCase = true) ->
            "$subtitle · $german"
        else -> subtitle
    }
}

private fun sectionGermanName(type: String): String? = when (type) {
    "grammar" -> "Grammatik"
    "vocab" -> "Wörter"
    "flashcard" -> "Karteikarten"
    "practice" -> "Übungen"
    "dialogue" -> "Dialog"
    "reading", "story", "lesen" -> "Lesen"
    else -> null
}

private fun sectionPersianFallback(type: String): String = when (type) {
    "grammar" -> "گرامر"
    "vocab" -> "واژگان"
    "flashcard" -> "فلش\u200cکارت"
    "practice" -> "تمرین"
    "dialogue" -> "مکالمه"
    "reading", "story", "lesen" -> "خواندن"
    else -> "بخش"
}

// The lesson hub's icon, accent colour and Persian name for a section's type.
internal val String.icon: ImageVector get() = when (this) {
    "grammar" -> Icons.Rounded.School
    "vocab" -> Icons.Rounded.Translate
    "flashcard" -> Icons.Rounded.Style
    "practice" -> Icons.Rounded.EditNote
    "dialogue" -> Icons.Rounded.Forum
    "reading", "story", "lesen" -> Icons.AutoMirrored.Rounded.MenuBook
    else -> Icons.Rounded.PlayCircle
}

/**
 * Reading types have no case of their own here and get the default colour, unlike in the icon
 * mapping.
 */
internal val String.accentRgb: Color get() = when (this) {
    "grammar" -> BusuuBlue
    "vocab" -> Teal
    "flashcard" -> Warning
    "practice" -> Danger
    "dialogue" -> BusuuBlueDark
    else -> Teal
}

internal val String.label: String get() = sectionPersianFallback(this)
