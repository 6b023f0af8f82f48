/*
 * Checks that IranPhone.normalize turns every accepted spelling of one mobile number into the
 * 98-prefixed form and that display turns it back into the 0-leading form. Wrong lengths,
 * landlines, empty input and letters must give null.
 */
package com.talvalia.learn.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class IranPhoneTest {
    @Test
    fun everyAcceptedFormNormalisesToTheSameNumber() {
        listOf("09123456789", "+98 912 345 6789", "00989123456789", "912-345-6789", "989123456789")
            .forEach { assertEquals(it, "989123456789", IranPhone.normalize(it)) }
        assertEquals("09123456789", IranPhone.display("989123456789"))
    }

    @Test
    fun wrongLengthOrNonMobileNumbersAreRefused() {
        listOf("0912345678", "091234567890", "02123456789", "8123456789", "", "abc")
            .forEach { assertNull(it, IranPhone.normalize(it)) }
    }
}
