/*
 * Holds one plan's display text and perk list, keyed by a SubscriptionPlanId; both flags default
 * to false.
 */
package com.talvalia.learn.domain.model

data class SubscriptionPlan(
    val id: SubscriptionPlanId,
    val title: String,
    val subtitle: String,
    val priceLabel: String,
    val perks: List<String>,
    val highlighted: Boolean = false,
    val isFree: Boolean = false
)
