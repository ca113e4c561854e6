/*
 * Drives the triangle screen, created lazily once per test, through Heron's formula results, Clear
 * and the errors for blank, unparsable, non-positive and degenerate sides. Each case types all
 * three sides and returns the area text.
 */
package com.elvetor.areacalculator

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrianglecalcActivityTest {
    private val triangle by lazy { Screens.openFromMain(R.id.btnTriangle, TrianglecalcActivity::class.java) }

    private fun calculate(a: String, b: String, c: String): String {
        Screens.type(triangle, R.id.txtSidea, a)
        Screens.type(triangle, R.id.txtSideb, b)
        Screens.type(triangle, R.id.txtSidec, c)
        Screens.click(triangle, R.id.btnCalc)
        return Screens.text(triangle, R.id.tvArea)
    }

    @Test
    fun heronsAreaAndClear() {
        // For sides 3, 4 and 5: s = 6, so the area is √(6·3·2·1) = 6.
        assertEquals("6.00 m2", calculate("3", "4", "5"))
        // two equal sides: no side lies strictly between the others
        assertEquals("12.00 m2", calculate("5", "5", "6"))

        Screens.click(triangle, R.id.btnClear)
        for (id in intArrayOf(R.id.txtSidea, R.id.txtSideb, R.id.txtSidec)) {
            assertEquals("", Screens.text(triangle, id))
        }
    }

    @Test
    fun invalidSidesShowErrors() {
        // tvArea stays empty for every rejected input, and "-" fails to parse just as a blank
        // field does.
        assertEquals("", calculate("3", "", "5"))
        assertEquals("You did not enter all sides value(s)", Screens.toast())
        assertEquals("", calculate("3", "-", "5"))
        assertEquals("You did not enter all sides value(s)", Screens.toast())
        assertEquals("", calculate("3", "0", "5"))
        assertEquals("Sides cannot be zero or Negative. Please try again", Screens.toast())
        // 1 + 2 equals 3, so these sides fail the triangle inequality.
        assertEquals("", calculate("1", "2", "3"))
        assertEquals("Triangle Inequality. Please remeasure and try again", Screens.toast())
    }
}
