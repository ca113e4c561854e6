/*
 * Computes a triangle's area from three typed side lengths with Heron's formula and shows it with
 * the unit from settings. onCreate binds the layout, the ads, the three inputs and the result
 * view, and it labels each input with the "list" preference. onClick checks the inputs in three
 * stages: parseable, positive, then the triangle inequality. It then orders the sides by size with
 * the companion min and max and writes the formatted area to areaText. The views and
 * interstitialAd are assigned in onCreate and used with !! in onClick, so onCreate must run first.
 */
package com.elvetor.areacalculator

import android.os.Bundle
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

import java.util.ArrayList

class TrianglecalcActivity : BaseActivity(), View.OnClickListener {

    private var unitPreference: String? = null

    //input fields and buttons - side A, side B and Side C
    private var sideAInput: EditText? = null
    private var sideBInput: EditText? = null
    private var sideCInput: EditText? = null

    private val items = ArrayList<String>()
    /**
     * Scratch buffer that each valid calculation refills with the three sides, so min and max
     * always see exactly three values.
     */
    private var sides: DoubleArray = DoubleArray(3)
    private var areaText: TextView? = null

    private var interstitialAd: InterstitialAd? = null

    companion object{
        /**
         * Linear scan seeded with the first element, so an empty array throws; for 2, 5, 3 it
         * returns 2.
         */
        fun min(numbers: DoubleArray): Double {
            var min = numbers[0]
            for (i in numbers) {
                if (i < min)
                    min = i
            }
            return min
        }

        /**
         * Same scan with the comparison reversed; for 2, 5, 3 it returns 5.
         */
        fun max(numbers: DoubleArray): Double {
            var max = numbers[0]
            for (i in numbers) {
                if (i > max)
                    max = i
            }
            return max
        }
    }

    override fun onClick(v: View) {
        //When Calculate button is Clicked
        if (v.id == R.id.btnCalc) {
            // Once loaded, the interstitial shows on each Calculate click, before validation;
            // onAdClosed below reloads it for the next click.
            if (interstitialAd!!.isLoaded) {
                interstitialAd!!.show()
            }
            var errorMsg: String? = null

            // Any field that is blank or not a number, such as a lone ".", stops the calculation.
            if(sideAInput!!.text.toString().toDoubleOrNull() == null || sideBInput!!.text.toString().toDoubleOrNull() == null ||  sideCInput!!.text.toString().toDoubleOrNull() == null){
                errorMsg = "You did not enter all sides value(s)"
            }

            else{
                val a = sideAInput!!.text.toString().toDouble()
                val b = sideBInput!!.text.toString().toDouble()
                val c = sideCInput!!.text.toString().toDouble()
                //Checking of any side is equal to zero or Negative
                if (a==0.0 || b==0.0|| c==0.0 ||a<0 || b<0 || c<0){
                    // Zero or negative sides fail before the triangle inequality is tested.
                    errorMsg = "Sides cannot be zero or Negative. Please try again"
                }
                else{
                    // Each pair of sides must be strictly longer than the third, so flat input
                    // such as 1, 2, 3 is rejected because 1+2 is not greater than 3.
                    if (!(a+b>c)||!(a+c>b)||!(b+c>a)){
                        errorMsg = "Triangle Inequality. Please remeasure and try again"
                    }
                    else{
                        var area:Double

                        sides[0]= a
                        sides[1]= b
                        sides[2]= c

                        // maxEdge is the largest side and s2 the smallest; with s1 and s3 below,
                        // the formula's inputs are named by size.
                        var maxEdge = max(sides)
                        var s2 = min(sides)
                        // Sum minus largest minus smallest leaves the middle side, e.g. 11-5-3 = 3
                        // for sides 3, 3, 5; this value stands when two sides are equal.
                        var middleEdge = sides.get(0) + sides.get(1) + sides.get(2) - maxEdge - s2;
                        // The middle side lies strictly between the smallest and the largest side
                        for (i in sides.indices) {
                            // Only a side strictly between the smallest and the largest replaces
                            // it, so with three distinct sides the loop picks the same value the
                            // subtraction gave.
                            if (sides.get(i) > s2 && sides.get(i) < maxEdge) {
                                middleEdge = sides.get(i);
                            }
                        }
                        // Worked example for 3, 4, 5: s1 = 5, s2 = 3, s3 = 4. The four factors are
                        // 2, 4, 6 and 12, their product is 576 and its square root 24, and a
                        // quarter of that gives area 6.
                        val s1 =  (maxEdge);
                        val s3 =  (middleEdge);

                        /*
                            Code for area calculation
                         */
                        // Heron's Formula for Area of a Triangle
                        var area2 = (0.25)*Math.sqrt((s3-s1+s2)*((s2-s3+s1)*((s1-(s2-s3))*(s3+s1+s2)))) ;

                        area = area2
                        // Shows the unrounded area, e.g. 6.0.
                        Toast.makeText(this, "$area", Toast.LENGTH_LONG).show()

                        unitPreference = reader.readPreference("list", this)

                        // Rounded to two decimals with the default locale, e.g. 6.00.
                        var formattedArea = "%.2f".format(area)
                        // A 2 is appended to the unit text, so a preference value U gives "6.00
                        // U2"; the field now holds display text rather than the preference.
                        unitPreference = formattedArea + " ${unitPreference}2"

                        areaText!!.text = unitPreference
                        return
                    }


                }
            }
            // Shown only after a failed check, since the success path returned above.
            Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show()
        } else if (v.id == R.id.btnClear) {
            Toast.makeText(this, "Clear", Toast.LENGTH_LONG).show()
            findViewById<EditText>(R.id.txtSidea).setText("")
            // Clears all three inputs but leaves the previous result in areaText.
            findViewById<EditText>(R.id.txtSideb).setText("")
            findViewById<EditText>(R.id.txtSidec).setText("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_triangle)

        a_2.a(this,TriangleAdListener);
        a_2.b(this, "YOUR_ADMOB_ID");

        val adView: AdView = findViewById(R.id.adView);
        val adRequest=AdRequest.Builder().build();
        adView.a(adRequest);

        // Created before the click listeners are attached, so the !! in onClick finds a value;
        // closing an ad requests the next one.
        interstitialAd= InterstitialAd(this);
        interstitialAd!!.adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        interstitialAd!!.loadAd(AdRequest.Builder().build());
        interstitialAd!!.adListener = object : AdListener() {
            override fun onAdClosed() {
                interstitialAd!!.loadAd(AdRequest.Builder().build());
            }
        };
        val list = ArrayList<String>()

        val calc = findViewById<Button>(R.id.btnCalc)
        val clr = findViewById<Button>(R.id.btnClear)
        sideAInput = findViewById(R.id.txtSidea)
        sideBInput = findViewById(R.id.txtSideb)
        sideCInput = findViewById(R.id.txtSidec)
        areaText = findViewById(R.id.tvArea)

        calc.setOnClickListener(this)
        clr.setOnClickListener(this)

        // All three side labels show the same "list" preference, read once here and not refreshed
        // by onClick.
        unitPreference = reader.readPreference("list", this)
        val tvU1 = findViewById<TextView>(R.id.tvU1)
        val tvU2 = findViewById<TextView>(R.id.tvU2)
        val tvU3 = findViewById<TextView>(R.id.tvU3)
        tvU1.text = unitPreference
        tvU2.text = unitPreference
        tvU3.text = unitPreference
    }


}
