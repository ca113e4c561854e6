// Stand-in for the Google Mobile Ads SDK, which is not served here: an empty view, as no ad ever loads.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A plain View here, unlike the SDK's AdView, which is a ViewGroup.
 */
class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun a(request: AdRequest) {}
}
