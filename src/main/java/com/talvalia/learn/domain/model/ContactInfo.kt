/*
 * Holds contact constants; the channel URL is built from the channel name at compile time.
 */
package com.talvalia.learn.domain.model

/** Creator contact links. */
object ContactInfo {
    const val TELEGRAM = "sample_developer"
    const val CHANNEL = "sample_channel"
    const val CHANNEL_URL =
        "https://t.me/$CHANNEL"
    const val BALE_URL = "https://ble.ir/@sample_dev"
    const val EMAIL = "developer@mail.example"
}
