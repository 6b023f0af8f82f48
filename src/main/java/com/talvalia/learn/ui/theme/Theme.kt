/*
 * Sets up the app's light Material 3 look: a Vazirmatn font family, a color palette, rounded
 * shapes and a type scale, all handed to MaterialTheme by GermanTheme. The named palette colors
 * feed LightScheme. The private textStyle helper builds every AppTypography entry with Vazirmatn
 * and either Ink or InkMuted. The alias block near the end points second names at the same palette
 * values. Only a light color scheme is defined here.
 */
package com.talvalia.learn.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvalia.learn.R

// Vazirmatn font family in four weights.
val Vazirmatn = FontFamily(
    Font(R.font.vazirmatn_regular, FontWeight.Normal),
    Font(R.font.vazirmatn_medium, FontWeight.Medium),
    Font(R.font.vazirmatn_semibold, FontWeight.SemiBold),
    Font(R.font.vazirmatn_bold, FontWeight.Bold)
)

// One primary blue plus supporting accents and ink.
val BusuuBlue      = Color(0xFF1F6FEB)  // primary
/**
 * BusuuBlueDark serves as onPrimaryContainer, the text color drawn over BusuuBlueSoft containers.
 */
val BusuuBlueDark  = Color(0xFF1557C0)
val BusuuBlueSoft  = Color(0xFFE8F1FF)
val Teal           = Color(0xFF0D9488)  // secondary
val TealSoft       = Color(0xFFCCFBF1)
/**
 * Success and Warning, with their soft pairs, are not placed in LightScheme, so they are reached
 * only by direct reference; Danger becomes the scheme's error color.
 */
val Success        = Color(0xFF16A34A)
val SuccessSoft    = Color(0xFFDCFCE7)
val Danger         = Color(0xFFDC2626)
val DangerSoft     = Color(0xFFFEE2E2)
val Warning        = Color(0xFFD97706)
val WarningSoft    = Color(0xFFFEF3C7)
val SoftBg         = Color(0xFFF5F7FA)
val CardWhite      = Color(0xFFFFFFFF)
val Ink            = Color(0xFF1E293B)
val InkMuted       = Color(0xFF64748B)
val BorderSoft     = Color(0xFFE2E8F0)
val LockedGray     = Color(0xFF94A3B8)
val PathLine       = Color(0xFFCBD5E1)

/**
 * Corner radius grows 4dp per step, from extraSmall at 8dp to extraLarge at 24dp.
 */
val AppShapes = Shapes(
    extraSmall = RoundedCornerShape(8.dp),
    small = RoundedCornerShape(12.dp),
    medium = RoundedCornerShape(16.dp),
    large = RoundedCornerShape(20.dp),
    extraLarge = RoundedCornerShape(24.dp)
)

/**
 * Sizes are in sp, and the default color is Ink, so every style carries a color. For example,
 * textStyle(Bold, 36, 44) gives 36sp text on a 44sp line.
 */
private fun textStyle(weight: FontWeight, size: Int, line: Int, color: Color = Ink, tracking: Float = 0f) = TextStyle(
    fontFamily = Vazirmatn, fontWeight = weight, fontSize = size.sp, lineHeight = line.sp, color = color, letterSpacing = tracking.sp
)

/**
 * Display and headline entries keep line height 8sp above size, while body entries are looser,
 * such as bodyLarge with 15sp on 26sp. bodySmall, labelMedium and labelSmall default to InkMuted.
 */
val AppTypography = Typography(
    displayLarge  = textStyle(FontWeight.Bold, 36, 44),
    displayMedium = textStyle(FontWeight.Bold, 30, 38),
    headlineLarge = textStyle(FontWeight.Bold, 26, 34),
    headlineMedium= textStyle(FontWeight.Bold, 22, 30),
    headlineSmall = textStyle(FontWeight.SemiBold, 18, 26),
    titleLarge    = textStyle(FontWeight.SemiBold, 17, 26),
    titleMedium   = textStyle(FontWeight.SemiBold, 15, 24),
    titleSmall    = textStyle(FontWeight.Medium, 14, 22),
    bodyLarge     = textStyle(FontWeight.Normal, 15, 26),
    bodyMedium    = textStyle(FontWeight.Normal, 14, 24),
    bodySmall     = textStyle(FontWeight.Normal, 13, 22, InkMuted),
    labelLarge    = textStyle(FontWeight.SemiBold, 13, 20),
    labelMedium   = textStyle(FontWeight.Medium, 12, 18, InkMuted),
    labelSmall    = textStyle(FontWeight.Medium, 11, 16, InkMuted)
)

/**
 * Roles not named here, such as tertiary, keep lightColorScheme's defaults. surfaceVariant uses an
 * inline color that has no named palette entry.
 */
private val LightScheme = lightColorScheme(
    primary = BusuuBlue, onPrimary = Color.White,
    primaryContainer = BusuuBlueSoft, onPrimaryContainer = BusuuBlueDark,
    secondary = Teal, onSecondary = Color.White, secondaryContainer = TealSoft,
    background = SoftBg, onBackground = Ink,
    surface = CardWhite, onSurface = Ink,
    surfaceVariant = Color(0xFFEEF2F6), onSurfaceVariant = InkMuted,
    error = Danger, outline = BorderSoft
)

// Aliases for the palette above.
val Indigo = BusuuBlue
/**
 * Each alias holds the same Color value as its target, so changing a palette entry also changes
 * its aliases.
 */
val Green = Success
val ErrorRed = Danger
val Amber = Warning
val Background = SoftBg
val TextDark = Ink
val Muted = InkMuted
/**
 * DuoGreen resolves through Indigo to BusuuBlue, so it is blue.
 */
val DuoGreen = Indigo          // the blue primary
val DuoGreenDark = BusuuBlueDark
val DuoGreenSoft = BusuuBlueSoft
val SkyBlue = Teal             // the teal secondary
val SkySoft = TealSoft
/**
 * Coral resolves through ErrorRed to Danger.
 */
val Coral = ErrorRed
val AmberSoft = WarningSoft
/**
 * PurpleSoft has its own value and does not come from the palette above.
 */
val PurpleSoft = Color(0xFFEDE9FE)

@Composable
fun GermanTheme(content: @Composable () -> Unit) {
    // LightScheme is applied whether or not the system is in dark mode.
    MaterialTheme(colorScheme = LightScheme, typography = AppTypography, shapes = AppShapes, content = content)
}
