/*
 * Shows a three-page onboarding carousel and then hands control back through onStart. The only
 * state is the current page index, held in remember. The animated card, the page-indicator dots,
 * the primary button label and the presence of the skip link all read that one index. The primary
 * button moves the index forward until the last page. On the last page, or when skip is pressed,
 * it calls onStart instead; the composable never leaves the screen itself.
 */
package com.talvalia.learn.ui.onboarding

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CloudOff
import androidx.compose.material.icons.rounded.Route
import androidx.compose.material.icons.rounded.School
import androidx.compose.material.icons.rounded.Translate
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talvalia.learn.ui.components.SoftPrimaryButton
import com.talvalia.learn.ui.theme.BorderSoft
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.BusuuBlueDark
import com.talvalia.learn.ui.theme.BusuuBlueSoft
import com.talvalia.learn.ui.theme.Ink
import com.talvalia.learn.ui.theme.InkMuted
import com.talvalia.learn.ui.theme.SoftBg
import com.talvalia.learn.ui.theme.Teal
import com.talvalia.learn.ui.theme.TealSoft
import com.talvalia.learn.ui.theme.Warning
import com.talvalia.learn.ui.theme.WarningSoft

@Composable
fun OnboardingScreen(onStart: () -> Unit) {
    // remember keeps the index across recompositions only, so recreating the host restarts the
    // carousel at page 0; it ranges from 0 to pages.lastIndex.
    var index by remember { mutableIntStateOf(0) }
    // The card reads soft as its tile background and accent as its icon tint. The list order is
    // the display order, and its size sets the number of indicator dots.
    val pages = listOf(
        OnboardPage(Icons.Rounded.Route, BusuuBlue, BusuuBlueSoft, "مسیر شفاف از A1 تا B1", "درس‌های کوتاه و مرتب؛ هر روز یه قدم جلو، بدون سردرگمی."),
        OnboardPage(Icons.Rounded.Translate, Teal, TealSoft, "واژه، گرامر و مکالمه", "فلش‌کارت، تمرین تعاملی و ترجمهٔ فارسی کنار هم؛ یاد بگیر و همان لحظه تمرین کن."),
        OnboardPage(Icons.Rounded.CloudOff, Warning, WarningSoft, "آفلاین هم کامل کار می‌کند", "محتوای اصلی روی گوشی‌ات هست؛ مترو، سفر، هرجا که اینترنت نیست."),
    )
    // The vertical gradient fills the whole screen behind the column, running through three colour
    // stops from top to bottom.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFFE8F1FF), SoftBg, Color(0xFFF3F7FB)))),
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(28.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(28.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Fixed header: a 44dp rounded logo tile with a blue gradient, followed by the app
                // title and a tagline.
                Box(
                    Modifier.size(44.dp).clip(RoundedCornerShape(14.dp))
                        .background(Brush.linearGradient(listOf(BusuuBlue, BusuuBlueDark))),
                    contentAlignment = Alignment.Center,
                ) { Icon(Icons.Rounded.School, null, modifier = Modifier.size(24.dp), tint = Color.White) }
                Spacer(Modifier.width(12.dp))
                Column {
                    Text("دویچ کلار", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, color = BusuuBlueDark)
                    Text("آلمانی شفاف، درس به درس", style = MaterialTheme.typography.labelMedium, color = InkMuted)
                }
            }

            // This weight and the later 0.35f split the leftover height 25:35, so the card sits a
            // little above the vertical centre.
            Spacer(Modifier.weight(0.25f))

            // Each transition fades the new page in while sliding it from the right by a fifth of
            // its width; the old page fades out while sliding a fifth to the left. For a
            // 1000px-wide card, the new page starts at +200px and the old one ends at -200px.
            AnimatedContent(
                targetState = index,
                transitionSpec = {
                    (fadeIn() + slideInHorizontally { it / 5 }).togetherWith(fadeOut() + slideOutHorizontally { -it / 5 })
                },
                label = "onboard",
            ) { i ->
                val page = pages[i]
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(
                        Modifier.size(168.dp).clip(RoundedCornerShape(36.dp)).background(page.soft),
                        contentAlignment = Alignment.Center,
                    ) { Icon(page.icon, null, modifier = Modifier.size(76.dp), tint = page.accent) }
                    Spacer(Modifier.height(28.dp))
                    Text(page.title, style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold, color = Ink, textAlign = TextAlign.Center)
                    Spacer(Modifier.height(12.dp))
                    Text(page.body, style = MaterialTheme.typography.bodyLarge, color = InkMuted, textAlign = TextAlign.Center, lineHeight = 24.sp)
                }
            }

            Spacer(Modifier.weight(0.35f))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The current page's dot is 26dp wide and the rest are 8dp. Clipping an 8dp-tall
                // box to CircleShape gives round dots and a pill for the active one.
                for (i in pages.indices) {
                    Box(
                        Modifier.padding(horizontal = 3.dp).height(8.dp)
                            .width(if (i == index) 26.dp else 8.dp)
                            .clip(CircleShape)
                            .background(if (i == index) BusuuBlue else BorderSoft),
                    )
                }
            }

            Spacer(Modifier.height(18.dp))
            // With three pages, lastIndex is 2. Pressing on pages 0 and 1 advances the index; on
            // page 2 the label changes and the press calls onStart.
            SoftPrimaryButton(
                text = if (index < pages.lastIndex) "ادامه" else "شروع یادگیری",
                onClick = { if (index < pages.lastIndex) index++ else onStart() },
            )
            // The skip link appears only before the last page and jumps straight to onStart. The
            // last page puts an 8dp spacer below the button in its place.
            if (index < pages.lastIndex) {
                Spacer(Modifier.height(4.dp))
                TextButton(onClick = onStart) {
                    Text("رد کردن", color = InkMuted, style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.SemiBold)
                }
            } else {
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}
