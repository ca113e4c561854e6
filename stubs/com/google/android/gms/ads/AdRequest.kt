// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network, nothing ever loads.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
