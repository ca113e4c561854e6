/*
 * Wraps java.lang.Math's power and trigonometric functions, whose angles are in radians, and keeps
 * the latitude and longitude last passed to setReference, both 0.0 until it is called.
 */
package geo.utm.math

/**
 * The trigonometry of the UTM conversion, in radians, and the point it was last asked to convert.
 */
class MathHelper {
    var referenceLatitude = 0.0
    var referenceLongitude = 0.0

    fun setReference(latitude: Double, longitude: Double) {
        referenceLatitude = latitude
        referenceLongitude = longitude
    }

    fun pow(base: Double, exponent: Double) = Math.pow(base, exponent)

    fun sin(angle: Double) = Math.sin(angle)

    fun cos(angle: Double) = Math.cos(angle)

    fun tan(angle: Double) = Math.tan(angle)

    fun toRadians(degrees: Double) = Math.toRadians(degrees)
}
