// Stand-in for the Google Mobile Ads SDK's initialisation, which is not served here: no ad network,
// so initialisation completes at once.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        listener.onInitializationComplete(InitializationStatus())
    }

    fun initialize(context: Context, appId: String) {}
}
