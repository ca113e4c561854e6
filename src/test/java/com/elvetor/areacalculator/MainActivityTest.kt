/*
 * Presses each of the four buttons on a single main screen and checks both that the started intent
 * names the expected activity and that the created screen holds a view only that calculator has.
 */
package com.elvetor.areacalculator

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.Assert.assertNotNull

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun eachButtonOpensItsCalculator() {
        val main = Screens.launch()
        val screens = mapOf(
            R.id.btnRectangle to (RectangleActivity::class.java to R.id.txtLength),
            R.id.btnTriangle to (TrianglecalcActivity::class.java to R.id.txtSidea),
            R.id.btnGps to (GPSActivity::class.java to R.id.update),
            R.id.btnChainoffset to (ChainoffsetActivity::class.java to R.id.txtChainage)
        )
        for ((button, screen) in screens) {
            Screens.click(main, button)
            // Screens.opened takes each started intent off the queue, so every click is checked on
            // its own.
            assertNotNull(Screens.opened(main, screen.first).findViewById(screen.second))
        }
    }
}
