/*
 * Opens a calculator screen for each of four buttons, each bound in a loop to an explicit intent;
 * super.onCreate runs first, so the default units are stored before any calculator reads them.
 */
package com.elvetor.areacalculator

import android.content.Intent
import android.os.Bundle
import android.widget.Button

/**
 * The launcher: one button per calculator.
 */
class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val screens = mapOf(
            R.id.btnRectangle to RectangleActivity::class.java,
            R.id.btnTriangle to TrianglecalcActivity::class.java,
            R.id.btnGps to GPSActivity::class.java,
            R.id.btnChainoffset to ChainoffsetActivity::class.java
        )
        for ((id, screen) in screens) {
            findViewById<Button>(id).setOnClickListener { startActivity(Intent(this, screen)) }
        }
    }
}
