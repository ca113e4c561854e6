// Stand-in for the Google Mobile Ads SDK's initialisation listener, which is not served here.
package c.b.b.a.a.w

interface c_2 {
    fun a(event: b_2?)
}
