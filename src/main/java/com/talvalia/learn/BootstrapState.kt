/*
 * Holds the three flags that bootstrap returns for navigation.
 */
package com.talvalia.learn

data class BootstrapState(
    val onboarded: Boolean,
    val setupDone: Boolean,
    val hasSession: Boolean
)
