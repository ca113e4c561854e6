/*
 * Exercises GPSActivity under Robolectric: it grants location permission on the shadow
 * application, feeds fixes through the shadow LocationManager and reads back the labels,
 * indicators and toasts. The helpers build on each other: fix delivers one location, add delivers
 * one and presses Add, and walk adds every corner of a field and then presses the first child of
 * editTextContainer2 to compute the area. The tests cover how fixes become points and an area in
 * the chosen unit, how permissions and point browsing are handled, the UTM coordinates of two
 * known places, and removal of the listener when the screen is destroyed.
 */
package com.elvetor.areacalculator

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.NavUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class GPSActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Permission is granted on the application's shadow before the screen opens; with granted
     * false it stays ungranted, so the screen has to ask for it.
     */
    private fun open(granted: Boolean = true): GPSActivity {
        if (granted) shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        return Screens.openFromMain(R.id.btnGps, GPSActivity::class.java)
    }

    /**
     * The default accuracy of 3 metres is expected to show as a good fix (the green indicator),
     * while 12 shows the red one.
     */
    private fun fix(gps: GPSActivity, latitude: Double, longitude: Double, accuracy: Float = 3f) {
        val location = Location(LocationManager.GPS_PROVIDER)
        location.latitude = latitude
        location.longitude = longitude
        location.accuracy = accuracy
        // updates come at most once a second
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // Stamped after the two-second idle, so the fix lies past the minimum interval since the
        // previous one and is delivered.
        location.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(location)
        // Runs the listener callback that was posted to the main looper, so the screen has updated
        // before the caller checks it.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Returns textView's text after Add, which the tests expect to be the new point, such as
     * "Point(1)  699316.40, 5710163.84".
     */
    private fun add(gps: GPSActivity, latitude: Double, longitude: Double): String {
        fix(gps, latitude, longitude)
        Screens.click(gps, R.id.btnAdd)
        return Screens.text(gps, R.id.textView)
    }

    private fun visible(gps: GPSActivity, id: Int) = gps.findViewById<View>(id).visibility == View.VISIBLE

    /** Walks the field's corners in the given order and returns what Calculate shows. */
    private fun walk(corners: List<Pair<Double, Double>>): Pair<GPSActivity, String> {
        // Each walk opens a fresh screen, so the clockwise and the reversed run share no points.
        val gps = open()
        Screens.click(gps, R.id.update)
        for ((latitude, longitude) in corners) add(gps, latitude, longitude)
        // The test relies on child 0 being the button that computes the area and child 1 the text
        // that shows it.
        val results = gps.findViewById<LinearLayout>(R.id.editTextContainer2)
        (results.getChildAt(0) as Button).performClick()
        return gps to (results.getChildAt(1) as TextView).text.toString()
    }

    @Test
    fun fixesBecomePointsAndTheirArea() {
        val gps = open()
        // Pressing update registers the location listener, as leavingTheScreenStopsGps checks;
        // only then do fixes reach the screen.
        Screens.click(gps, R.id.update)
        fix(gps, 51.5074, -0.1278)
        // Longitude comes first, with five decimals and a trailing space.
        assertEquals("-0.12780, 51.50740 ", Screens.text(gps, R.id.tvLonglat))
        assertTrue(visible(gps, R.id.btnAdd))
        assertEquals(R.drawable.greenindicator, shadowOf(gps.gpsbtn!!.background).createdFromResId)
        // A 12-metre fix turns the indicator red and shows R.string.gpsbad, and btnRestart stays
        // hidden until a point has been added.
        fix(gps, 51.5074, -0.1279, 12f)
        assertEquals(R.drawable.redindicator, shadowOf(gps.gpsbtn!!.background).createdFromResId)
        assertEquals(app.getString(R.string.gpsbad), gps.accuracytv!!.text.toString())
        assertTrue(!visible(gps, R.id.btnRestart))
        add(gps, 51.5074, -0.1278)
        assertTrue(visible(gps, R.id.btnRestart))

        // At latitude 51.5, 0.001° of longitude is about 69 m and 0.0006° of latitude about 67 m,
        // so this field is roughly 4600 square metres, above the asserted 4000.
        val corners = listOf(51.5074 to -0.1278, 51.5074 to -0.1268, 51.5080 to -0.1268, 51.5080 to -0.1278)
        val (_, clockwise) = walk(corners)
        val (other, anticlockwise) = walk(corners.reversed())
        // The shown area must not depend on the direction in which the corners are walked.
        assertEquals(clockwise, anticlockwise)
        val squareMetres = Regex("Area is (\\d+\\.\\d\\d) Square metres").find(clockwise)!!.groupValues[1].toDouble()
        assertTrue(squareMetres > 4000)

        // Storing the hectare multiplier and pressing Calculate again on a screen already open
        // shows that the unit is read at each calculation: about 4600 square metres becomes about
        // "0.46 Hectares".
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("list2", "0.0001").commit()
        val results = other.findViewById<LinearLayout>(R.id.editTextContainer2)
        (results.getChildAt(0) as Button).performClick()
        assertEquals("Area is %.2f Hectares".format(squareMetres / 10000), (results.getChildAt(1) as TextView).text)
    }

    @Test
    fun browsingPermissionRestartAndUp() {
        // With no point stored yet, first shows the no-values message rather than a point.
        val gps = open(granted = false)
        Screens.click(gps, R.id.first)
        assertEquals(app.getString(R.string.no_values_entered), Screens.text(gps, R.id.tvstatus))

        Screens.click(gps, R.id.update)
        val request = shadowOf(gps).lastRequestedPermission
        // Pressing update without permission makes the screen request at least coarse location.
        assertTrue(request.requestedPermissions.contains(ACCESS_COARSE_LOCATION))
        // a denial is not asked again
        gps.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertSame(request, shadowOf(gps).lastRequestedPermission)
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION)
        // The permission is granted on the shadow before the result arrives, so any check the
        // screen makes at that point succeeds.
        gps.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        // Add shows "Point(1)  699316.40, 5710163.84", while browsing shows "Point (1)
        // 699316.40,5710163.84"; the two replace calls turn the first form into the second.
        val point1 = add(gps, 51.5074, -0.1278).replace("Point(1)  ", "Point (1) ").replace(", ", ",")
        val point2 = add(gps, 51.5080, -0.1268).replace("Point(2)  ", "Point (2) ").replace(", ", ",")
        Screens.click(gps, R.id.first)
        assertEquals(point1, Screens.text(gps, R.id.textView))
        // previous at the first point and next at the last toast "First" or "End" and keep the
        // same point, as the clicks that follow show.
        Screens.click(gps, R.id.previous)
        assertEquals("First", Screens.toast())
        Screens.click(gps, R.id.next)
        assertEquals(point2, Screens.text(gps, R.id.textView))
        Screens.click(gps, R.id.next)
        assertEquals("End", Screens.toast())
        Screens.click(gps, R.id.previous)
        assertEquals(point1, Screens.text(gps, R.id.textView))
        Screens.click(gps, R.id.last)
        assertEquals(point2, Screens.text(gps, R.id.textView))

        // btnRestart is expected to start a new GPSActivity.
        Screens.click(gps, R.id.btnRestart)
        Screens.opened(gps, GPSActivity::class.java)
        // Robolectric does not carry out navigateUpTo: Up's target is the parent from the manifest
        shadowOf(gps).clickMenuItem(android.R.id.home)
        assertEquals(MainActivity::class.java.name, NavUtils.getParentActivityIntent(gps)!!.component!!.className)
    }

    @Test
    fun fixesConvertToUtm() {
        val gps = open()
        Screens.click(gps, R.id.update)
        // The expected values are standard UTM metres: -0.1278° lies east of zone 30's central
        // meridian at 3° W, hence an easting above 500000, and the southern point's northing
        // carries the 10000000 m false northing.
        assertEquals("Point(1)  699316.40, 5710163.84", add(gps, 51.5074, -0.1278))
        assertEquals("Point(2)  334368.52, 6250948.27", add(gps, -33.8688, 151.2093))
        // Under a German default locale the separator becomes a comma, so the text is formatted
        // with Locale.getDefault(); the numbering also carries on to 3.
        Locale.setDefault(Locale.GERMANY)
        assertEquals("Point(3)  699316,40, 5710163,84", add(gps, 51.5074, -0.1278))
    }

    @Test
    fun leavingTheScreenStopsGps() {
        // The screen is built directly rather than through Screens, so the controller is kept and
        // can drive destroy.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        val screen = Robolectric.buildActivity(GPSActivity::class.java).setup()
        Screens.click(screen.get(), R.id.update)
        val updates = shadowOf(app.getSystemService(LocationManager::class.java))
        // The registered listener must be the screen's own locationListener object, and destroying
        // the screen must remove it.
        assertTrue(updates.locationUpdateListeners.contains(screen.get().locationListener))
        screen.destroy()
        assertFalse(updates.locationUpdateListeners.contains(screen.get().locationListener))
    }
}
