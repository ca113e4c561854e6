/*
 * Checks that units chosen on the settings screen reach a calculator: it opens settings from the
 * main screen's menu, picks feet and hectares as a user would and expects a 100 by 50 rectangle to
 * show "0.05 Hectares".
 */
package com.elvetor.areacalculator

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    /** Picks the entry [entry] of the settings screen's preference at [row], as a user taps it. */
    private fun choose(settings: SettingsActivity, row: Int, entry: Int) {
        // PreferenceActivity binds its preferences to the list through a posted message, so the
        // looper is drained before a row is clicked.
        ShadowLooper.idleMainLooper()
        // Clicking a row opens that preference's dialog, and clicking an entry in the dialog
        // stores the entry's value.
        settings.listView.performItemClick(null, row, 0)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.listView.performItemClick(null, entry, 0)
        // the preference closes its dialog through a post on the dialog's window, which
        // Robolectric does not attach
        dialog.dismiss()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun chosenUnitsReachTheCalculators() {
        val main = Screens.launch()
        shadowOf(main).clickMenuItem(R.id.action_settings)
        val settings = Screens.opened(main, SettingsActivity::class.java)
        choose(settings, 0, 1) // Feet
        choose(settings, 1, 1) // Hectares

        val rectangle = Screens.openFromMain(R.id.btnRectangle, RectangleActivity::class.java)
        assertEquals("ft", Screens.text(rectangle, R.id.tvU1))
        Screens.type(rectangle, R.id.txtLength, "100")
        Screens.type(rectangle, R.id.txtBreadth, "50")
        Screens.click(rectangle, R.id.btnCalc)
        // 5000 square feet × 0.3048² ≈ 464.5 square metres, which is about 0.046 hectares, shown
        // rounded as 0.05.
        assertEquals("0.05 Hectares", Screens.text(rectangle, R.id.tvArea))
    }
}
