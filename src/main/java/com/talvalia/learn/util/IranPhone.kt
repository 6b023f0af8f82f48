package com.talvalia.learn.util

/** Iranian mobile numbers for phone-based signup/login. */
object IranPhone {
    /** Returns normalized +98 format (98 + 10 digits) or null if invalid. */
    fun normalize(raw: String): String? {
        // Drops '+', spaces and dashes, so "+98 912 345 6789" becomes "989123456789".
        var digits = raw.filter { it.isDigit() }
        // Each accepted prefix is stripped down to the 10-digit national number starting with 9.
        if (digits.startsWith("0098") && digits.length == 14) {
            digits = digits.drop(4)
        } else if (digits.startsWith("98") && digits.length == 12) {
            digits = digits.drop(2)
        } else if (digits.startsWith("0") && digits.length == 11) {
            digits = digits.drop(1)
        } else if (digits.length == 10) {
            // national 9XXXXXXXXX
        } else {
            return null
        }
        if (digits.length != 10) return null
        if (!digits.startsWith("9")) return null
        val prefix = digits.take(3).toIntOrNull() ?: return null
        if (prefix !in 900..999) return null
        return "98$digits"
    }

    fun isValid(raw: String): Boolean = normalize(raw) != null

    /** Local display form with a leading 0. */
    fun display(normalized: String): String =
        "0" + normalized.removePrefix("98")

    /** Synthetic login e-mail for a normalized phone number. */
    fun toLoginEmail(normalized: String): String = "p$normalized@login.example"
}
