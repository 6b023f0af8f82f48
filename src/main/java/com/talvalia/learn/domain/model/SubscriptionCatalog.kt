/*
 * Keeps a fixed, in-memory catalog of subscription plans built from literal Persian display text,
 * each pairing a plan id with a title, subtitle, price label and perk lines. The list is built
 * once when the object is first accessed and is a read-only List, so every caller sees the same
 * entries in the same order, FREE first and the A2_B1 bundle last.
 */
package com.talvalia.learn.domain.model

object SubscriptionCatalog {
    /**
     * Only FREE sets isFree and only A2_B1 sets highlighted; other plans use the constructor
     * defaults. priceLabel is display text only, with no numeric amount held here.
     */
    val plans = listOf(
        SubscriptionPlan(
            id = SubscriptionPlanId.FREE,
            title = "پایه (فعال)",
            subtitle = "A1 کامل + ۲ درس اول A2/B1",
            priceLabel = "رایگان",
            perks = listOf(
                "همه درس‌های A1",
                "۲ درس اول A2",
                "۲ درس اول B1",
                "تمرین آفلاین"
            ),
            isFree = true
        ),
        SubscriptionPlan(
            id = SubscriptionPlanId.A2,
            title = "مسیر A2",
            subtitle = "باز شدن کامل سطح متوسط مقدماتی",
            priceLabel = "۲۹۰ هزار تومان",
            perks = listOf(
                "همه درس‌های A2",
                "مکالمه و تمرین بیشتر",
                "پشتیبانی تلگرام"
            )
        ),
        SubscriptionPlan(
            id = SubscriptionPlanId.B1,
            title = "مسیر B1",
            subtitle = "آمادگی مکالمه و استدلال",
            priceLabel = "۳۹۰ هزار تومان",
            perks = listOf(
                "همه درس‌های B1",
                "تمرین‌های پیشرفته",
                "پشتیبانی تلگرام"
            )
        ),
        SubscriptionPlan(
            id = SubscriptionPlanId.B2,
            title = "مسیر B2",
            subtitle = "۲ درس تخصصی بحث و گزارش",
            priceLabel = "۴۹۰ هزار تومان",
            perks = listOf(
                "۲ درس کامل B2",
                "مباحثه و گزارش پیشرفته",
                "پشتیبانی تلگرام"
            )
        ),
        SubscriptionPlan(
            id = SubscriptionPlanId.A2_B1,
            title = "بسته کامل A2 + B1",
            subtitle = "بهترین ارزش برای ادامه مسیر",
            priceLabel = "۵۹۰ هزار تومان",
            perks = listOf(
                "A2 و B1 کامل",
                "صرفه‌جویی نسبت به جداگانه",
                "اولویت پشتیبانی"
            ),
            highlighted = true
        )
    )
}
