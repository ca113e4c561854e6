/*
 * Shows the preference screen from R.xml.preferences, whose choices are saved in the default
 * SharedPreferences that PreferenceReader reads.
 */
package com.elvetor.areacalculator

import android.os.Bundle
import android.preference.PreferenceActivity

/**
 * Lets the user choose the length unit ("list") and the area unit ("list2").
 */
class SettingsActivity : PreferenceActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(R.xml.preferences)
    }
}
