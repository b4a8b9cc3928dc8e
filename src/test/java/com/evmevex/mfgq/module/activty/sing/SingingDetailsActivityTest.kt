package com.evmevex.mfgq.module.activty.sing

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingingDetailsActivityTest {

    /** Its colours are hidden strings (Color.parseColor("")): opening it stops at the first. */
    @Test
    fun openingStopsAtItsHiddenColour() {
        val error = assertThrows(StringIndexOutOfBoundsException::class.java) {
            Robolectric.buildActivity(SingingDetailsActivity::class.java).setup()
        }
        assertEquals("parseColor", error.stackTrace.first { it.className == "android.graphics.Color" }.methodName)
    }
}
