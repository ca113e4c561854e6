/*
 * Lets the tests start and use screens the way Android does. launch builds MainActivity from the
 * package's launcher intent, click clicks a view and then drains the main looper, and opened takes
 * the next intent that an activity started and builds its target through the full lifecycle. The
 * reading helpers return a view's text and the latest toast.
 */
package com.elvetor.areacalculator

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Drives the app's screens the way a user and Android's launcher do. */
object Screens {
    fun launch(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // Throws if the manifest declares no launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** The activity that [from] has just started, created as Android creates it. */
    fun <T : Activity> opened(from: Activity, screen: Class<T>): T {
        // nextStartedActivity removes the intent from the shadow's queue, so each started activity
        // can be opened once.
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        // setup runs create, start, postCreate, resume and visible, so the view lookups in
        // onCreate are done when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    fun <T : Activity> openFromMain(buttonId: Int, screen: Class<T>): T {
        val main = launch()
        click(main, buttonId)
        return opened(main, screen)
    }

    fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    fun click(activity: Activity, id: Int) {
        activity.findViewById<android.view.View>(id).performClick()
        // Idling lets work posted by the click, such as started activities or toasts, finish
        // before the test looks.
        ShadowLooper.idleMainLooper()
    }

    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()
}
