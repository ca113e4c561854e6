/*
 * Gives every screen a shared base: its onCreate stores the default settings values, its action
 * bar menu opens SettingsActivity, and its PreferenceReader lets subclasses read a setting by key.
 */
package com.elvetor.areacalculator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity

/**
 * Reads the settings that SettingsActivity stores in the app's default SharedPreferences.
 */
class PreferenceReader {
    /**
     * Gives null for a key never stored, which is why callers that use !! depend on the defaults
     * written in BaseActivity.onCreate.
     */
    fun readPreference(key: String, context: Context): String? =
        PreferenceManager.getDefaultSharedPreferences(context).getString(key, null)
}

/**
 * Every screen's base: stores the default units at first start and opens the settings from the
 * action bar.
 */
open class BaseActivity : AppCompatActivity() {

    val reader = PreferenceReader()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With readAgain false the defaults are written only if they have never been set, so
        // choices the user made later survive.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.settings_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_settings) {
            startActivity(Intent(this, SettingsActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
