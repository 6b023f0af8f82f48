/*
 * Groups compile-time brand and credit text shown by the app.
 */
package com.talvalia.learn.domain.model

object AppBrand {
    const val NAME = "Deutsch Klar"
    const val NAME_FA = "دویچ کلار"
    const val TAGLINE = "آلمانی شفاف، درس به درس"

    const val CREATOR = "آرین نمونه"

    /**
     * Points at the shared contact constant, so the email is defined in one place.
     */
    const val CREATOR_EMAIL = ContactInfo.EMAIL

    const val CREDIT_LINE = "طراحی و توسعه توسط آرین نمونه"
    const val CREDIT_SUBLINE = ContactInfo.EMAIL
}
