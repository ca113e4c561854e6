/*
 * Singleton given to a_2.a in RectangleActivity; ignores every event.
 */
package com.elvetor.areacalculator

import c.b.b.a.a.w.b_2
import c.b.b.a.a.w.c_2

object RectangleAdListener :c_2{
    override fun a(event: b_2?) {
    }
}
