// Stand-in for the Google Mobile Ads SDK's initialisation status, which is not served here.
package c.b.b.a.a.w

class b_2
