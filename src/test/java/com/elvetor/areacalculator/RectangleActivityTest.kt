/*
 * Opens RectangleActivity fresh from the main screen for every calculate call, fills length and
 * breadth and presses Calculate. The tests then check the default units, Clear, the toolbar links
 * to the GPS and chainage screens, and the error toasts for blank, unparsable and zero input.
 */
package com.elvetor.areacalculator

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RectangleActivityTest {
    private fun calculate(length: String, breadth: String): RectangleActivity {
        val rectangle = Screens.openFromMain(R.id.btnRectangle, RectangleActivity::class.java)
        Screens.type(rectangle, R.id.txtLength, length)
        Screens.type(rectangle, R.id.txtBreadth, breadth)
        Screens.click(rectangle, R.id.btnCalc)
        return rectangle
    }

    @Test
    fun areaInDefaultUnitsClearAndNavigation() {
        val rectangle = calculate("3", "4")
        assertEquals("m", Screens.text(rectangle, R.id.tvU1))
        // 3 × 4 = 12 in metres with the square-metre multiplier, formatted to two decimals.
        assertEquals("12.00 Square metres", Screens.text(rectangle, R.id.tvArea))

        Screens.click(rectangle, R.id.btnClear)
        assertEquals("", Screens.text(rectangle, R.id.txtLength))
        assertEquals("", Screens.text(rectangle, R.id.txtBreadth))

        // Both items start their screen from the same rectangle activity, and each intent is taken
        // in turn.
        Screens.click(rectangle, R.id.action_recents)
        Screens.opened(rectangle, GPSActivity::class.java)
        Screens.click(rectangle, R.id.action_nearby)
        Screens.opened(rectangle, ChainoffsetActivity::class.java)
    }

    @Test
    fun blankAndZeroInputsShowErrors() {
        val blank = calculate("3", "")
        assertEquals("You did not enter radius value", Screens.toast())
        // A rejected input leaves tvArea empty.
        assertEquals("", Screens.text(blank, R.id.tvArea))
        calculate(".", "4")
        assertEquals("You did not enter radius value", Screens.toast())

        // Zero is rejected here like a negative value, whereas the chainage screen accepts 0.
        val zero = calculate("0", "4")
        assertEquals("Radius cannot be zero or Negative. Please try again", Screens.toast())
        assertEquals("", Screens.text(zero, R.id.tvArea))
    }
}
