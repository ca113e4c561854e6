/*
 * Drives ChainoffsetActivity through Screens, reaching it from the rectangle screen's
 * action_nearby item. The screen is created lazily, and JUnit makes a new instance of this class
 * for each test, so every test gets its own screen. One test checks that the order of entry does
 * not change the area; the other checks the error toasts.
 */
package com.elvetor.areacalculator

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChainoffsetActivityTest {
    private val screen by lazy {
        val rectangle = Screens.openFromMain(R.id.btnRectangle, RectangleActivity::class.java)
        Screens.click(rectangle, R.id.action_nearby)
        Screens.opened(rectangle, ChainoffsetActivity::class.java)
    }

    private fun add(chainage: String, offset: String) {
        Screens.type(screen, R.id.txtChainage, chainage)
        Screens.type(screen, R.id.txtOffset, offset)
        Screens.click(screen, R.id.btnAdd)
    }

    @Test
    fun trapezoidalAreaInAnyOrder() {
        // Both lists hold the same four points; sorted by chainage they give 20 + 50 + 30 = 100 in
        // the default units.
        for (points in listOf(listOf(0 to 0, 10 to 4, 20 to 6, 30 to 0), listOf(20 to 6, 0 to 0, 30 to 0, 10 to 4))) {
            Screens.click(screen, R.id.btnClear)
            for ((chainage, offset) in points) add("$chainage", "$offset")
            Screens.click(screen, R.id.btnCalc)
            assertEquals("100.00 Square metres", Screens.text(screen, R.id.tvArea))
        }
    }

    @Test
    fun invalidPointsShowErrors() {
        // Each rejected Add only toasts and stores nothing, so after the single valid point
        // Calculate still has fewer than two points and tvArea stays empty.
        add("0", "")
        assertEquals("You did not enter chainage and offset values", Screens.toast())
        add(".", "3")
        assertEquals("You did not enter chainage and offset values", Screens.toast())
        add("-5", "3")
        assertEquals("Chainage and offset cannot be Negative. Please try again", Screens.toast())
        add("0", "3")
        Screens.click(screen, R.id.btnCalc)
        assertEquals("Add at least two points", Screens.toast())
        assertEquals("", Screens.text(screen, R.id.tvArea))
    }
}
