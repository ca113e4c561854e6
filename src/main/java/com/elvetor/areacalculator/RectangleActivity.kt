/*
 * Computes a rectangle's area from two typed sides and shows it converted into the unit chosen in
 * settings. onCreate binds the layout, the ads, the buttons and the bottom navigation. onClick
 * then runs each calculation: it checks both fields, multiplies them, reads the "list" and "list2"
 * preferences, finds the matching unit title in the area-unit resource arrays and passes the raw
 * area to calculations.convertArea. txtLength, txtBreadth, areaText and interstitialAd are set in
 * onCreate and dereferenced with !! in onClick, so onCreate must run first.
 */
package com.elvetor.areacalculator

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import a.a.b.a.a_2

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.bottomnavigation.BottomNavigationView

import java.util.ArrayList
import java.util.Locale

class RectangleActivity : BaseActivity(), View.OnClickListener {

    //these are the areaof length x breadth
    private var area = 0.0
    /**
     * Holds the "list" preference when it is read, but a successful calculation overwrites it with
     * the displayed result text.
     */
    private var unitPreference: String? = null
    /**
     * Raw "list2" preference; it must parse as a Double for the unit lookup in onClick to succeed.
     */
    private var unitValuePreference: String? = null

    //Storing the selected preference items into this String array of Conversion
    private lateinit var areaUnitvalue: Array<String>
    /**
     * Parallel to areaUnitvalue: the title at index i names the unit whose numeric value sits at
     * index i of the other array.
     */
    private lateinit var areaUnit: Array<String>
    /**
     * Keeps its value between clicks, so if no unit value matches, the previous title is shown, or
     * null on the first run.
     */
    private var selectedUnit: String? = null


    //input fields and buttons - length and breadth
    private var txtLength: EditText? = null
    private var txtBreadth: EditText? = null

    private val items = ArrayList<String>()
    private val calculator = calculations()
    private var areaText: TextView? = null

    private var interstitialAd: InterstitialAd? = null


    override fun onClick(v: View) {
        //When Calculate button is Clicked
        if (v.id == R.id.btnCalc) {
            // Once loaded, the interstitial shows on each Calculate click, before any input is
            // checked; onAdClosed reloads it for the next click.
            if (interstitialAd!!.isLoaded) {
                interstitialAd!!.show()
            }
            var errorMsg: String? = null

            //Length or breadth is not entered as a number
            if (txtBreadth!!.text.toString().toDoubleOrNull() == null || txtLength!!.text.toString().toDoubleOrNull() == null) {
                // Blank text, or text that Kotlin cannot parse as a Double such as a lone "-",
                // ends up here.
                errorMsg = "You did not enter radius value"
            } else {
                val length = txtLength!!.text.toString().toDouble()
                val breadth = txtBreadth!!.text.toString().toDouble()
                //Length or breadth is zero or negative

                if (length == 0.0 || length < 0 || breadth == 0.0 || breadth < 0) {
                    // Zero or negative sides are rejected here, so 0 and 5 give this message even
                    // though 5 alone is valid.
                    errorMsg = "Radius cannot be zero or Negative. Please try again"
                } else {
                    //all the error checking leads to this
                    //area calculation
                    area = length * breadth


                    //Get previously set preferences for the list
                    unitPreference = reader.readPreference("list", this)
                    // Both preferences are read again on each click, so a change made in settings
                    // applies at the next calculation.
                    unitValuePreference = reader.readPreference("list2", this)

                    val res: Resources = resources
                    areaUnit = res.getStringArray(R.array.settings_list_areaunit_titles)
                    areaUnitvalue = res.getStringArray(R.array.settings_list_areaunit_values)
                    // Walks both arrays by index; each value equal to list2 as a number overwrites
                    // selectedUnit, so "1" matches "1.0" and the last match wins. A null or
                    // non-numeric list2 throws here.
                    var i=0
                    for(eachString in areaUnit){
                        if (areaUnitvalue[i].toDouble() == unitValuePreference!!.toDouble()){
                            selectedUnit = areaUnit[i]
                        }
                        i++
                    }


                    // Shows the raw list and list2 strings joined by three dashes.
                    Toast.makeText(this, "${unitPreference}---${unitValuePreference}", Toast.LENGTH_LONG).show()

                    // Gets the area in squared input units plus both preference strings; the !!
                    // calls throw if either preference was null.
                    var convertedArea = calculator.convertArea(unitPreference!!, unitValuePreference!!, area)


                    //Formatted result followed by the selected unit name
                    var formattedArea = "%.2f".format(Locale.getDefault(), convertedArea)
                    unitPreference = reader.readPreference("list", this)
                    unitPreference = "$formattedArea $selectedUnit"

                    // Example: length 3 and breadth 4.5 give area 13.5, and if convertArea
                    // returned it unchanged the text would be 13.50, a space and the matched
                    // title. The decimal separator follows the device locale.
                    areaText!!.text = unitPreference
                    // Returning here keeps the error toast below for failed checks only.
                    return

                }
            }
            // Reached only after one of the checks above set errorMsg.
            Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show()


        } else if (v.id == R.id.btnClear) {
            Toast.makeText(this, "Clear", Toast.LENGTH_LONG).show()
            // Only the inputs are emptied; the last result stays in areaText.
            findViewById<EditText>(R.id.txtLength).setText("")
            findViewById<EditText>(R.id.txtBreadth).setText("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before every findViewById below, which needs the inflated layout.
        setContentView(R.layout.activity_rectangle)

        a_2.a(this,RectangleAdListener);
            a_2.b(this, "YOUR_ADMOB_ID");

        val adView: AdView = findViewById(R.id.adView);
        val adRequest= AdRequest.Builder().build();
        adView.a(adRequest);

        // Created here so the !! dereferences in onClick find a value; the first ad is requested
        // at once.
        interstitialAd= InterstitialAd(this);
        interstitialAd!!.adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        interstitialAd!!.loadAd(AdRequest.Builder().build());
        interstitialAd!!.adListener = object: AdListener(){
            override fun onAdClosed() {
                interstitialAd!!.loadAd(AdRequest.Builder().build());
            }
        };

        val calc = findViewById<Button>(R.id.btnCalc)
        val clr = findViewById<Button>(R.id.btnClear)
        txtLength = findViewById(R.id.txtLength)
        txtBreadth = findViewById(R.id.txtBreadth)
        areaText = findViewById(R.id.tvArea)

        calc.setOnClickListener(this)
        clr.setOnClickListener(this)


        // The unit label is filled once at creation; onClick does not refresh it.
        unitPreference = reader.readPreference("list", this)
        val tvU1 = findViewById<TextView>(R.id.tvU1)
        tvU1.text = unitPreference


        val navView: BottomNavigationView = findViewById(R.id.bottom_navigation)
        navView.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                var mIntent: Intent

                // Only the two listed items start an activity; any other item returns true without
                // navigating.
                when (item.itemId) {
                    R.id.action_nearby -> {
                        Toast.makeText(this@RectangleActivity, "Chainage and offset", Toast.LENGTH_SHORT)
                            .show()
                        mIntent = Intent(applicationContext, ChainoffsetActivity::class.java)

                    }
                    R.id.action_recents -> {
                        Toast.makeText(this@RectangleActivity, "Using GPS Location to Calculate Area", Toast.LENGTH_SHORT)
                            .show()
                        mIntent = Intent(applicationContext, GPSActivity::class.java)

                    }
                    else -> {
                        return true
                    }
                }

                // Starts the chosen screen with request code 0 and returns true so the item shows
                // as selected.
                startActivityForResult(mIntent, 0)
                return true
            }


        })
    }

}
