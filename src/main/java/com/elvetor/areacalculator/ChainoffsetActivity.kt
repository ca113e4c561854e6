/*
 * Collects points from two text fields, one Add at a time, into an in-memory list, and on
 * Calculate sums trapezoids over a copy sorted by chainage before passing the result to
 * calculations.convertArea with the stored units. One click listener serves Add, Calculate and
 * Clear and tells them apart by view id: each successful branch returns early, and every failure
 * falls through to a single toast of errorMsg.
 */
package com.elvetor.areacalculator

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import java.util.Locale

/**
 * Chainage and offset: pairs of a distance along the base line and the perpendicular distance to
 * the boundary there. The area between base line and boundary is the trapezoidal sum over the
 * points in chainage order, shown converted into the area unit stored under "list2".
 */
class ChainoffsetActivity : BaseActivity(), View.OnClickListener {

    //chainage and offset of each point added
    private val points = ArrayList<Pair<Double, Double>>()
    private val calculator = calculations()

    private var txtChainage: EditText? = null
    private var txtOffset: EditText? = null
    private var pointText: TextView? = null
    private var areaText: TextView? = null

    override fun onClick(v: View) {
        var errorMsg: String? = null

        if (v.id == R.id.btnAdd) {
            // Blank or unparsable text in either field, such as ".", gives this error, and both
            // fields must parse before a point is stored.
            if (txtChainage!!.text.toString().toDoubleOrNull() == null || txtOffset!!.text.toString().toDoubleOrNull() == null) {
                errorMsg = "You did not enter chainage and offset values"
            } else {
                val chainage = txtChainage!!.text.toString().toDouble()
                val offset = txtOffset!!.text.toString().toDouble()
                // Zero passes, so a point at the start of the line (chainage 0) or on the line
                // itself (offset 0) is accepted.
                if (chainage < 0 || offset < 0) {
                    errorMsg = "Chainage and offset cannot be Negative. Please try again"
                } else {
                    // Points stay in entry order, and a repeated chainage is kept: it later adds a
                    // zero-width trapezoid.
                    points.add(Pair(chainage, offset))
                    pointText!!.text = "Point (${points.size}) $chainage, $offset"
                    return
                }
            }
        } else if (v.id == R.id.btnCalc) {
            // With one point zipWithNext would have nothing to pair and the area would be 0.
            // Example: (0,0), (10,4), (20,6) and (30,0) give 10·4/2 + 10·10/2 + 10·6/2 = 20 + 50 +
            // 30 = 100, whatever order they were added in.
            if (points.size < 2) {
                errorMsg = "Add at least two points"
            } else {
                // trapezoid between each point and the next along the base line
                val area = points.sortedBy { it.first }
                    .zipWithNext { p, q -> (q.first - p.first) * (p.second + q.second) / 2 }
                    .sum()

                // The !! relies on the defaults stored for "list", the length unit, and "list2",
                // the area multiplier.
                val unitPreference = reader.readPreference("list", this)!!
                val unitValuePreference = reader.readPreference("list2", this)!!
                val areaUnit = resources.getStringArray(R.array.settings_list_areaunit_titles)
                val areaUnitvalue = resources.getStringArray(R.array.settings_list_areaunit_values)
                // The titles and values arrays are parallel and are matched as doubles; a stored
                // value missing from the values array gives index -1, and this lookup throws.
                val selectedUnit = areaUnit[areaUnitvalue.indexOfFirst { it.toDouble() == unitValuePreference.toDouble() }]

                val convertedArea = calculator.convertArea(unitPreference, unitValuePreference, area)
                // Formatted with the default locale, so the separator may be a comma, as in
                // "100,00".
                areaText!!.text = "${"%.2f".format(Locale.getDefault(), convertedArea)} $selectedUnit"
                return
            }
        } else if (v.id == R.id.btnClear) {
            // tvArea keeps the last result, because only the inputs and the points are cleared.
            Toast.makeText(this, "Clear", Toast.LENGTH_LONG).show()
            txtChainage!!.setText("")
            txtOffset!!.setText("")
            points.clear()
            pointText!!.text = ""
            return
        }
        Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chainoffset)

        txtChainage = findViewById(R.id.txtChainage)
        txtOffset = findViewById(R.id.txtOffset)
        pointText = findViewById(R.id.tvPoint)
        areaText = findViewById(R.id.tvArea)

        for (id in intArrayOf(R.id.btnAdd, R.id.btnCalc, R.id.btnClear)) {
            findViewById<Button>(id).setOnClickListener(this)
        }

        // The unit is read once here, so one changed in the settings shows only when this screen
        // is created again.
        findViewById<TextView>(R.id.tvU1).text = reader.readPreference("list", this)
    }
}
