/*
 * Fixed set of identifiers, each used as a SubscriptionPlan's id.
 */
package com.talvalia.learn.domain.model

enum class SubscriptionPlanId {
    FREE,
    A2,
    B1,
    B2,
    A2_B1
}
