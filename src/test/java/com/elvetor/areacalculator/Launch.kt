/*
 * Prints the launched main screen's title, then every shown, non-empty TextView under
 * android.R.id.content.
 */
package com.elvetor.areacalculator

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app as Android's launcher does and prints what its main screen shows:
 * mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner::class)
class Launch {
    /**
     * Walks the view tree depth first; buttons are TextViews, so their labels are printed too.
     */
    private fun show(view: View) {
        if (view is TextView && view.isShown && view.text.isNotEmpty()) println("  [${view.text}]")
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }

    @Test
    fun mainScreen() {
        val main = Screens.launch()
        println("${main.title}")
        show(main.findViewById(android.R.id.content))
    }
}
