package com.elvetor.areacalculator

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * The empty handler ignores the status passed to onInitializationComplete. One shared object serves all
 * RectangleActivity instances.
 */
object RectangleAdListener :OnInitializationCompleteListener{
    override fun onInitializationComplete(status: InitializationStatus?) {
    }
}
