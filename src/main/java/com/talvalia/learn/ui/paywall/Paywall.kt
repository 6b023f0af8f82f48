/*
 * Shows a scrolling subscription screen that lists every plan from the shared catalogue, with an
 * intro note above the plans and a footer note below them. Each plan becomes a card styled only by
 * its highlighted and isFree flags. None of the cards has a click or purchase action. The back
 * action is passed straight to the top bar.
 */
package com.talvalia.learn.ui.paywall

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talvalia.learn.domain.model.SubscriptionCatalog
import com.talvalia.learn.domain.model.SubscriptionPlan
import com.talvalia.learn.ui.components.BackTopBar
import com.talvalia.learn.ui.theme.BorderSoft
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.BusuuBlueSoft
import com.talvalia.learn.ui.theme.CardWhite
import com.talvalia.learn.ui.theme.InkMuted
import com.talvalia.learn.ui.theme.SoftBg
import com.talvalia.learn.ui.theme.Success
import com.talvalia.learn.ui.theme.SuccessSoft

@Composable
fun PaywallScreen(onBack: () -> Unit) {
    Scaffold(
        containerColor = SoftBg,
        topBar = { BackTopBar("اشتراک دویچ کلار", onBack) },
    ) { pad ->
        // One catalogue of plans for the whole app.
        val plans = SubscriptionCatalog.plans
        // The scaffold padding keeps the list clear of the top bar, and the 14dp spacing applies
        // between all items, including the intro and footer.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(pad),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            item {
                Text(
                    "طرح‌های قیمت‌گذاری ما مبتنی بر الگوهای استارتاپی هستند. " +
                        "در حال حاضر هیچ هزینه‌ای دریافت نمی‌شود — بهترین پلن را " +
                        "به عنوان خودتعیین‌کننده انتخاب کنید.",
                    style = MaterialTheme.typography.bodyMedium,
                    color = InkMuted,
                )
            }
            // Keying by id keeps each card's identity stable as the list changes; duplicate ids in
            // the catalogue would make the lazy list throw.
            items(plans, key = { it.id }) { plan -> PlanCard(plan) }
            item {
                Text(
                    "پرداخت بعداً وصل می‌شود — این صفحه فقط یک بازنمایی واقع‌بینانه است.",
                    style = MaterialTheme.typography.labelMedium,
                    color = InkMuted,
                )
            }
        }
    }
}

/**
 * Card colours and badges come only from the plan's flags, and the card reads no other state.
 */
@Composable
private fun PlanCard(plan: SubscriptionPlan) {
    // Branch order gives highlighted precedence, so a plan that is both free and highlighted gets
    // the blue border and background.
    val border = when {
        plan.highlighted -> BusuuBlue
        plan.isFree -> Success
        else -> BorderSoft
    }
    val bg = when {
        plan.highlighted -> BusuuBlueSoft
        plan.isFree -> SuccessSoft
        else -> CardWhite
    }
    // Clip comes before background so the fill follows the 18dp corners, the border reuses the
    // same shape, and padding comes last so it insets the content inside the border.
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(bg)
            .border(2.dp, border, RoundedCornerShape(18.dp))
            .padding(16.dp),
    ) {
        // SpaceBetween pins the title to the start edge and the price to the end edge, whatever
        // the layout direction.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(plan.title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            Text(
                plan.priceLabel,
                style = MaterialTheme.typography.titleMedium,
                color = if (plan.isFree) Success else BusuuBlue,
                fontWeight = FontWeight.Bold,
            )
        }
        Spacer(Modifier.height(4.dp))
        Text(plan.subtitle, style = MaterialTheme.typography.bodySmall, color = InkMuted)
        Spacer(Modifier.height(10.dp))
        // Each perk is followed by its own 4dp gap, and an empty perks list adds nothing.
        plan.perks.forEach { perk ->
            Text("•  $perk", style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.height(4.dp))
        }
        // Both badges can appear on one card, with the free badge placed above the highlighted
        // one.
        if (plan.isFree) {
            Spacer(Modifier.height(6.dp))
            Text("الان فعال است", color = Success, style = MaterialTheme.typography.labelLarge)
        }
        if (plan.highlighted) {
            Spacer(Modifier.height(6.dp))
            Text("پیشنهاد ویژه", color = BusuuBlue, style = MaterialTheme.typography.labelLarge)
        }
    }
}
