/*
 * Turns an area in a squared length unit into the chosen area unit by way of square metres.
 */
package com.elvetor.areacalculator

/**
 * Converts an area measured in a length unit squared into the area unit chosen in the settings.
 */
class calculations {
    // metres in one length unit, keyed by the values of the preference "list"
    private val metres = mapOf("m" to 1.0, "ft" to 0.3048, "yd" to 0.9144)

    /**
     * areaUnitValue is the value stored under "list2": the chosen area unit's multiplier of one
     * square metre.
     */
    fun convertArea(lengthUnit: String, areaUnitValue: String, area: Double): Double {
        // getValue throws for a length unit that is not in the map.
        val metresPerUnit = metres.getValue(lengthUnit)
        // Example: 10 square yards with a multiplier of 1 gives 10 × 0.9144 × 0.9144 ≈ 8.36.
        return area * metresPerUnit * metresPerUnit * areaUnitValue.toDouble()
    }
}
