// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network, so no ad ever
// loads and isLoaded stays false.
package com.google.android.gms.ads

import android.content.Context

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    /**
     * Fixed false here, whereas the SDK's turns true once an ad loads.
     */
    val isLoaded = false

    fun loadAd(request: AdRequest) {}

    fun show() {}
}
