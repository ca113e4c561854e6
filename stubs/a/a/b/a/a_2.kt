// Stand-in for the Google Mobile Ads SDK's initialisation, which is not served here: no ad network,
// so initialisation completes at once.
package a.a.b.a

import android.content.Context
import c.b.b.a.a.w.b_2
import c.b.b.a.a.w.c_2

object a_2 {
    fun a(context: Context, listener: c_2) {
        listener.a(b_2())
    }

    fun b(context: Context, appId: String) {}
}
