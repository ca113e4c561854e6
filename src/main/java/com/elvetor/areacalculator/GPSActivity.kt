/*
 * Records GPS fixes as survey points, converts each to UTM-style easting and northing, and
 * computes the area they enclose with the shoelace formula. The update button runs
 * checkLocationPermission, which either asks for location permission or starts GPS updates. Each
 * fix stores latitude and longitude as strings, updates the accuracy indicator and reveals the Add
 * button. Add reads those strings, converts them, and appends to the parallel eastings and
 * northings lists, which the first, last, next and previous buttons then browse through cur. On
 * the third Add a Calculate button appears, and its click turns the points into an area in the
 * chosen unit.
 */
package com.elvetor.areacalculator

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.app.NavUtils
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import geo.utm.math.MathHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import java.util.Locale
import kotlin.math.sqrt

/*
    editTextContainer2 = calculate button and area text added here
    editTextContainer3 = gps indicator image and accuracy view added here
 */
@TargetApi(23)
class GPSActivity : BaseActivity(), View.OnClickListener {
    val mathHelper = MathHelper()
    /**
     * Parallel to northings: index i in both lists is the same point. Only the Add branch of
     * onClick appends to them, and navigation and shoelaceArea read them.
     */
    val eastings = ArrayList<Double>()
    val northings = ArrayList<Double>()
    /**
     * Numbers the "Point(n)" label written on each Add, and Restart sets it back to 0.
     */
    var count: Int = 0
    /**
     * Counts Adds made while editTextContainer2 exists. The value 3 triggers the Calculate button,
     * and its click passes the current value to shoelaceArea as the number of points.
     */
    var entryCount: Int = 0
    /**
     * 1-based position of the point shown in ventry, so eastings[cur - 1] is the point on screen.
     * It starts at 0, each Add raises it by one, and first, last, next and previous move it.
     */
    var cur: Int = 0
    var ventry: TextView? = null
    var restartButton: Button? = null

    var statustv: TextView? = null
    var progressDialog: ProgressDialog? = null


    var gpsbtn: ImageView? = null
    var accuracytv: TextView? = null
    /**
     * Accuracy of the latest fix in metres, which Location.getAccuracy reports. It is compared
     * against 5 to choose the red or green indicator.
     */
    var accuracy:Float?=null

    var locationManager: LocationManager? = null
    var locationListener: LocationListener? = null

    /**
     * Latitude and longitude of the latest fix as 5-decimal strings. They stay empty until the
     * first fix, and Add parses them.
     */
    var latitude:String = ""
    var longitude:String = ""

    var mInterstitialAd : InterstitialAd? = null

    var selectedListItem2: String? = null
    /**
     * Titles and values of the area units, matched by index. They are loaded on every Calculate
     * click and read only after that.
     */
    lateinit var areaUnit: Array<String>
    lateinit var areaUnitvalue: Array<String>
    var selectedUnitTag2: String? = null

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gps)

        //admob
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd!!.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        //admobend
        var interadrequest = AdRequest.Builder().build()
        mInterstitialAd!!.loadAd(interadrequest)
        // Each time the ad closes, a new one is requested, so a later Add can find an ad loaded.
        mInterstitialAd!!.adListener = object : AdListener() {
            override fun onAdClosed() {
                mInterstitialAd!!.loadAd(AdRequest.Builder().build())
            }
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val btnupdate = findViewById<Button>(R.id.update)
        ventry = findViewById(R.id.textView)

        val longitudetv = findViewById<TextView>(R.id.tvLonglat)

        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_FINE
        criteria.powerRequirement = Criteria.POWER_HIGH
        criteria.isAltitudeRequired = false
        criteria.isSpeedRequired = false
        criteria.isCostAllowed = true
        criteria.isBearingRequired = false

        criteria.horizontalAccuracy = Criteria.ACCURACY_HIGH
        criteria.verticalAccuracy = Criteria.ACCURACY_HIGH

        val addbtn = findViewById<Button>(R.id.btnAdd)
        val restartbtn = findViewById<Button>(R.id.btnRestart)
        restartButton = restartbtn

        val first = findViewById<Button>(R.id.first)
        val last = findViewById<Button>(R.id.last)
        val next = findViewById<Button>(R.id.next)
        val previous = findViewById<Button>(R.id.previous)

        addbtn.setOnClickListener(this)
        restartbtn.setOnClickListener(this)
        first.setOnClickListener(this)
        last.setOnClickListener(this)
        next.setOnClickListener(this)
        previous.setOnClickListener(this)

        statustv = findViewById(R.id.tvstatus)
        // Fixes arrive only after checkLocationPermission has created progressDialog and then
        // requested updates, so the dialog exists when it is dismissed here.
        locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                progressDialog!!.dismiss()

                var latitudeValue = location.latitude
                var longitudeValue = location.longitude
                accuracy = location.accuracy

                // Locale.US keeps a decimal point, so onClick can parse these strings in any locale.
                latitude = String.format(Locale.US,
                    "%.5f", latitudeValue)
                longitude =  String.format(Locale.US,
                    "%.5f", longitudeValue)

                // Shown as "longitude, latitude", the reverse of the order Add uses when
                // converting.
                var s1 = longitude +", "+ latitude+" "
                longitudetv.setText(s1)
                if (!latitude.equals("") || !longitude.equals("")) {
                    Toast.makeText(this@GPSActivity, "Accuracy: $accuracy", Toast.LENGTH_LONG).show()
                    addbtn.visibility = View.VISIBLE
                    // Readings of 5 m or less count as good. For example, 4.8 gives the green
                    // indicator with gpsgood, and 7.2 gives the red indicator with gpsbad.
                    if (accuracy!! >5.0f) {
                        accuracytv!!.setText(R.string.gpsbad)
                        gpsbtn!!.setBackgroundResource(R.drawable.redindicator)
                    } else if (accuracy!! <=5.0f) {
                        accuracytv!!.setText(R.string.gpsgood)
                        gpsbtn!!.setBackgroundResource(R.drawable.greenindicator)
                    }
                }
                if (accuracy!! >5f) {
                    accuracytv!!.setText(R.string.gpsbad)
                    gpsbtn!!.setBackgroundResource(R.drawable.redindicator)
                } else if (accuracy!! <=5f) {
                    accuracytv!!.setText(R.string.gpsgood)
                    gpsbtn!!.setBackgroundResource(R.drawable.greenindicator)
                }
            }

            override fun onStatusChanged(s: String, i: Int, bundle: Bundle) {

            }

            override fun onProviderEnabled(s: String) {
                Toast.makeText(this@GPSActivity,"gpsgps",Toast.LENGTH_SHORT).show()
            }

            override fun onProviderDisabled(s: String) {
                // open the location settings when gps is disabled
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        }


        btnupdate.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The update button is the only trigger for location updates. If permission is
                // already held, the check starts them at once.
                checkLocationPermission()
            }
        })

        val addgpsindicator = findViewById<LinearLayout>(R.id.editTextContainer3)
        gpsbtn = ImageView(applicationContext)
        gpsbtn!!.setBackgroundResource(R.drawable.redindicator)
        // Created as an EditText but attached to editTextContainer3 only on the first Add. Before
        // that, the listener writes text into it while it is off screen.
        accuracytv = EditText(this)

        addgpsindicator.addView(gpsbtn)


        // The recents item starts another GPSActivity on top of this one with request code 0.
        // Every selection returns true, so the item is shown as selected.
        findViewById<BottomNavigationView>(R.id.bottom_navigation).setOnNavigationItemSelectedListener { item ->
            when(item.itemId) {
                        R.id.action_recents ->  {
                            Toast.makeText(this, getString(R.string.Use_GPS_Location_Area),Toast.LENGTH_SHORT).show()
                                    startActivityForResult(Intent(applicationContext, GPSActivity::class.java), 0)
                        }
                    }
                    true
        }

        // Add stays hidden until the first fix fills latitude and longitude, so Add never parses
        // empty strings. Restart stays hidden until the first Add.
        addbtn.visibility = View.GONE
        restartbtn.visibility = View.GONE
    }

    /**
     * With neither fine nor coarse permission, this asks for both under request code 10. The
     * answer comes back through onRequestPermissionsResult, which calls this method again. With
     * either permission held, it shows a waiting dialog and starts GPS updates.
     */
    @SuppressLint("MissingPermission")
    fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                this@GPSActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                this@GPSActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Below API 23 a missing permission leads to neither a request nor updates.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this@GPSActivity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                ) {
                    // Explain to the user why location is needed
                val snackbar = Snackbar.make(findViewById<View>(R.id.editTextContainer1),
                    "Location permission is needed because ...", 3000)
                // The retry action sends the same request with code 10, so its result goes down
                // the same path as the direct request.
                snackbar.setAction("retry") {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ), 10
                    )
                }
                snackbar.show()
                } else {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ), 10
                    )
                }
            }
        } else {
            progressDialog = ProgressDialog(this@GPSActivity)
            progressDialog!!.setMessage("Please wait!")
            progressDialog!!.show()
            // Updates come from the GPS provider at most every 1000 ms, and only after moving at
            // least 1 m.
            locationManager!!.requestLocationUpdates(LocationManager.GPS_PROVIDER,1000,1F,locationListener)
        }
    }
    /**
     * Each branch below is a separate if on the view id, and each button matches exactly one of
     * them.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.btnAdd) {
            // The interstitial is shown only if one has finished loading. Otherwise the point is
            // added without an ad.
            if (mInterstitialAd!!.isLoaded) {
                mInterstitialAd!!.show()
            }
            val layout1 = findViewById<LinearLayout>(R.id.editTextContainer1)
            // Looked up as nullable. entryCount and cur only advance when this container exists.
            val layout2: LinearLayout? = findViewById(R.id.editTextContainer2)
            val layout3 = findViewById<LinearLayout>(R.id.editTextContainer3)

            val lati = latitude.toDouble()
            val longi = longitude.toDouble()
            val maja = mathHelper.pow(40544237133759.02, .5)
            // e is computed as sqrt(1 - r²) from the constant ratio, and e1sq as e² / (1 - e²).
            // Both feed the k3 and k5 coefficients.
            val e = sqrt(1 - mathHelper.pow(0.996647189296812, 2.0))
            val e1sq = e * e / (1 - e * e)

            mathHelper.setReference(lati, longi)
            val bLat = mathHelper.toRadians(lati)
            val kr = mathHelper.pow(1 - mathHelper.pow(e * mathHelper.sin(bLat), 2.0), 1.5)
            val nu = 6378137.0 / mathHelper.pow(1 - mathHelper.pow(e * mathHelper.sin(bLat), 2.0), .5)

            // s is the sign of the longitude: -1 for west, 0 on the meridian and 1 for east.
            var s: Int = 0
            if (longi < 0) {
                s = -1
            } else if (longi == 0.0) {
                s = 0
            } else {
                s = 1
            }

            //calculation of the longitude zone
            var utm_s: Double = 0.0
            // The zone number comes from truncating the longitude into 6-degree steps. For
            // example, -73.98 gives 106.02 / 6 = 17.67, which becomes 17 + 1 = 18. The value 2.35
            // gives 0 + 31 = 31.
            if (s < 0) {
                utm_s = ((longi + 180) / 6).toInt() + 1.0
            } else {
                utm_s = ((longi / 6).toInt() + 31).toDouble()
            }


            // Offset from the zone's central meridian at 6 × zone - 183, converted to arc-seconds
            // and divided by 10000. For zone 31 the central meridian is 3, so 2.35 gives -0.65 ×
            // 3600 / 10000 = -0.234.
            val p = (longi - (6 * utm_s - 183)) * 3600 / 10000
            // A series in the sines of even multiples of the latitude in radians. Multiplied by
            // 0.9996 on the next step, it gives the northing on the central meridian.
            val m = 6367449.146 * bLat - 16038.42955 * mathHelper.sin(2 * bLat) + 16.83261333 * mathHelper.sin(4 * bLat) - 0.021984404 * mathHelper.sin(6 * bLat) + 0.000312705 * mathHelper.sin(8 * bLat)


            val utm_n = (m) *0.9996

            // Because p was divided by 10000, each power p^k needs 10^(4k) to restore the scale.
            // That is why k4, which multiplies p, carries 10^4, and k2 and k5, for p² and p³,
            // carry 10^8 and 10^12.
            val k2 = mathHelper.pow(4.84814e-06, 2.0) * (mathHelper.cos(bLat) * (mathHelper.sin(bLat) * nu)) * 0.9996 * 100000000 / 2
            val k3Term = Math.pow(mathHelper.cos(bLat), 3.0) * (mathHelper.sin(bLat) * (mathHelper.pow(4.84814e-06, 4.0) * nu)) / 24
            // k3 multiplies p⁴ and so carries 10^16. Its factor in cos, tan and e1sq depends only
            // on the latitude.
            val k3 = (mathHelper.pow(mathHelper.cos(bLat), 4.0) * (mathHelper.pow(e1sq, 2.0) * 4) + (mathHelper.pow(mathHelper.cos(bLat), 2.0) * (9 * e1sq) + (5 - mathHelper.pow(mathHelper.tan(bLat), 2.0)))) * k3Term * 0.9996 * 1.0E16
            val k4 = mathHelper.cos(bLat) * nu * 4.84814e-06 * 0.9996 * 10000
            val k5Term = nu / 6 * mathHelper.pow(mathHelper.cos(bLat) * 4.84814e-06, 3.0)
            val k5 = (mathHelper.pow(mathHelper.cos(bLat), 2.0) * e1sq + (1 - mathHelper.pow(mathHelper.tan(bLat), 2.0))) * k5Term * 0.9996 * 1.0E12

            // terms of a further series term whose results are not used
            mathHelper.pow(4.84814e-06 * p, 6.0)
            mathHelper.sin(bLat)
            mathHelper.pow(mathHelper.tan(bLat), 5.0)
            mathHelper.pow(mathHelper.cos(bLat), 2.0)
            mathHelper.pow(mathHelper.cos(bLat), 4.0)
            mathHelper.pow(mathHelper.tan(bLat), 2.0)
            mathHelper.pow(mathHelper.sin(bLat), 2.0)

            // The zone number is rebuilt the same way as utm_s and turned into a string. It serves
            // only as the first word of outputs1.
            val UTM_Z = if (s < 0) {
                ((longi + 180.0) / 6).toInt().toDouble() + 1.0
            } else {
                ((longi / 6).toInt().toDouble() + if (s < 0) 1.0 else 31.toDouble())
            }.toString().run { if (length == 1) "0$this" else this }

            //calculation of utm_band
            val SOUTH_toLOW_sign = charArrayOf('A', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M')
            // The band letters are paired by index with the lowest whole-degree latitude of each
            // band, south and north.
            val SOUTH_toLOW_std = intArrayOf(-90, -84, -72, -64, -56, -48, -40, -32, -24, -16, -8)

            val NORTH_toLOW_sign = charArrayOf('N', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Z')
            val NORTH_toLOW_std = intArrayOf(0, 8, 16, 24, 32, 40, 48, 56, 64, 72, 84)
            // toInt truncates toward zero, so -33.9 becomes -33 and 51.7 becomes 51.
            val mleft: Int = lati.toInt()

            val ks: Int
            // The search gives the index of the last lower bound not above mleft. For -33, it
            // passes -40 and stops at -32 with 6, giving 'H'. For 40, it matches exactly at 5,
            // giving 'T'. A value past every bound leaves -2.
            ks = when {
                //should be south
                mleft < 0 -> {

                    var flag = -2
                    for (i in SOUTH_toLOW_std.indices) {

                        if (mleft == SOUTH_toLOW_std[i]) {
                            flag = i
                            break
                        } else {
                            if (mleft < SOUTH_toLOW_std[i]) {
                                flag = i - 1
                                break
                            }
                        }
                    }
                    flag
                }
                //should be north
                else -> {

                    var flag = -2
                    for (i in NORTH_toLOW_std.indices) {

                        if (mleft == NORTH_toLOW_std[i]) {
                            flag = i
                            break
                        } else {
                            if (mleft <= NORTH_toLOW_std[i]) {
                                flag = i - 1
                                break
                            }
                        }
                    }
                    flag
                }
            }



            // An index of -1 is mapped to the first letter, and -2 is mapped to the last letter of
            // the chosen table.
            val UTM_B = if (ks == -1) {
                0
            } else {
                ks
            }

            val UTM_Band = if (mleft >= 0) NORTH_toLOW_sign[if (UTM_B == -2) NORTH_toLOW_sign.size - 1 else UTM_B].toString() else SOUTH_toLOW_sign[if (UTM_B == -2) SOUTH_toLOW_sign.size - 1 else UTM_B].toString()

            // Easting is k5·p³ + k4·p + 500000, and northing is k3·p⁴ + k2·p² + utm_n. With p = 0
            // these give exactly 500000 and utm_n.
            val utm_e = mathHelper.pow(p, 3.0) * k5 + k4 * p + 500000
            val utm_north = mathHelper.pow(p, 4.0) * k3 + (k2 * p * p + utm_n)

            //in the south the northing is offset by 10000000
            val northing = if (lati < 0) utm_north +10000000 else utm_north

            // Zone, band, easting and northing are joined with spaces, then split again. Words 2
            // and 3 are the easting and northing, since no field contains a space.
            val outputs1="$UTM_Z $UTM_Band $utm_e $northing"
            val sortedoutputs1=outputs1.split("\\s+".toRegex())

            val edittext1 = sortedoutputs1.get(2)
            val edittext2 = sortedoutputs1.get(3)

            val easting = edittext1.toDouble()
            val northing1 = edittext2.toDouble()


            // Only the display is rounded to 2 places in the device locale. The lists keep the
            // full values.
            val easting12 = String.format(Locale.getDefault(), "%.2f", easting)
            val northing12 = String.format(Locale.getDefault(), "%.2f", northing1)

            count = count + 1
            val s1 = "Point($count)  "+easting12+", "+northing12
            ventry!!.setText(s1)

            eastings.add(edittext1.toDouble())
            northings.add(edittext2.toDouble())


            // A new button and text view are made on every Add, and they are attached only on the
            // Add that brings entryCount to 3.
            val btICalculate = Button(this)
            val show = TextView(this)

            restartButton?.visibility = View.VISIBLE


            if (layout2 != null) {

                entryCount++

                cur++

            }

            // Removing and re-adding moves the indicator and the accuracy text to the end of
            // editTextContainer3. The accuracy text is first placed on screen here.
            layout3.removeView(gpsbtn)
            layout3.addView(gpsbtn)
            layout3.removeView(accuracytv)
            layout3.addView(accuracytv)

            //check entry number to know when to add calculate button
            if (entryCount == 3) {

                show.setText(".....")
                show.setTextSize(25f)
                var typeface = show.typeface
                show.setTypeface(typeface,Typeface.BOLD)
                btICalculate.setText(R.string.calculate_area_text)
                btICalculate.setTextColor(Color.CYAN)
                btICalculate.id = R.id.btnCalc
                btICalculate.textSize = 20F
                //add calculate button and result text to editTextContainer2
                assert(
                    layout2 != null
                )
                layout2!!.addView(btICalculate)
                layout2.addView(show)
                btICalculate.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View?) {

                        //shoelace area of the points
                        val area: Double
                        // The area is in the square of the easting and northing units, over the
                        // first entryCount points.
                        area = shoelaceArea(eastings, northings, entryCount)
                        //get selected area unit value
                        val areaLabel=resources.getString(R.string.areais)
                        selectedListItem2 = reader.readPreference("list2",this@GPSActivity)
                        areaUnit = resources.getStringArray(R.array.settings_list_areaunit_titles)
                        areaUnitvalue = resources.getStringArray(R.array.settings_list_areaunit_values)

                        //find the unit title matching the selected unit value
                        for (j in areaUnit.indices) {
                            // Titles and values are compared as numbers, and the title whose value
                            // matches the selected unit value supplies the label.
                            if (areaUnitvalue[j].toDouble() == selectedListItem2!!.toDouble()) {
                                selectedUnitTag2 = areaUnit[j]
                            }

                        }
                        // The factor from the preference scales the area. For example, 25000 ×
                        // 0.0001 is formatted as 2.50.
                        val convertedArea=area*(selectedListItem2!!.toDouble())
                        //round off calculated area
                        val formattedArea = String.format(Locale.getDefault(), "%.2f", convertedArea)

                        val areaText=areaLabel+formattedArea+" $selectedUnitTag2"

                        show.setText(areaText)

                    }

                })
            } else {
                //remove calculate button when it shouldn't be there
                layout2!!.removeView(btICalculate)

            }
        }
        // Starting a fresh instance and finishing this one discards every point, counter and added
        // view at once.
        if (v.id == R.id.btnRestart) {
            findViewById<TextView>(R.id.tvLonglat).text = ""
            count = 0
            // A new instance of this activity is started, and this one is finished with its points.
            startActivity(Intent(this, GPSActivity::class.java))
            finish()
        }
        //show first point
        if (v.id== R.id.first) {
            if (eastings.size == 0) {
                statustv!!.setText(R.string.no_values_entered)
            } else {
                cur = 1
                val ea=String.format(Locale.getDefault(), "%.2f", eastings[0])
                val no=String.format(Locale.getDefault(), "%.2f", northings[0])
                val show="Point (1) $ea,$no"
                ventry!!.text = show
            }
        }
        //show last point
        if (v.id == R.id.last) {
            if (eastings.size == 0) {
                statustv!!.setText(R.string.no_values_entered)
            }
            else {
                val num = eastings.size-1
                val siz=eastings.size
                val ea=String.format(Locale.getDefault(), "%.2f", eastings[num])
                val no=String.format(Locale.getDefault(), "%.2f", northings[num])
                val show="Point ($siz) $ea,$no"

                cur = eastings.size
                ventry!!.text = show
            }

        }

        // At cur == size it shows "End". Otherwise it steps forward, so with 3 points and cur = 2,
        // cur becomes 3 and eastings[2] is shown.
        if (v.id == R.id.next) {

            if (eastings.size == 0) {
                statustv!!.setText(R.string.no_values_entered)
            } else {
                if (cur == eastings.size){
                        Toast.makeText(this, "End", Toast.LENGTH_LONG).show()

                } else {
                    if (cur >= eastings.size) {

                    } else {
                        cur++
                            val ea=String.format(Locale.getDefault(), "%.2f", eastings[cur-1])
                            val no=String.format(Locale.getDefault(), "%.2f", northings[cur-1])
                            val show="Point ($cur) $ea,$no"

                            ventry!!.text = show
                    }
                }

            }
        }

        // At cur == 1 it shows "First". Above 1 it steps back, so cur = 3 becomes 2 and
        // eastings[1] is shown.
        if (v.id == R.id.previous) {
            if (eastings.size == 0) {
                statustv!!.setText(R.string.no_values_entered)
            } else {
                if (cur == 1){
                    Toast.makeText(this, "First", Toast.LENGTH_LONG).show()

                } else {
                    if (cur > 1) {
                        cur -= 1

                            val ea=String.format(Locale.getDefault(), "%.2f", eastings[cur-1])
                            val no=String.format(Locale.getDefault(), "%.2f", northings[cur-1])
                            val show="Point ($cur) $ea,$no"

                            ventry!!.text = show
                    } else {
                    }
                }

            }
        }
    }
    //shoelace formula method
    fun shoelaceArea(X1:ArrayList<Double>, Y1:ArrayList<Double>, n:Int):Double {
        // Shoelace sum over the first n points, with j trailing i and starting at the last point
        // to close the polygon. The sign depends on vertex order, so the absolute value is
        // returned: the square (0,0),(1,0),(1,1),(0,1) gives 1.0 in either order. n = 0
        // returns 0.0. n must not exceed either list's size.
        var area = 0.0
        var j = n - 1
        for (i in 0 until n){
            area += (X1[j] + X1[i]) * (Y1[j] - Y1[i])
            j = i
        }
        return Math.abs(area / 2)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home arrow goes up to the parent activity within the same task.
            android.R.id.home -> NavUtils.navigateUpFromSameTask(this)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // GPS updates stop with the screen
        locationManager!!.removeUpdates(locationListener!!)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Code 10 is the one both requestPermissions calls in checkLocationPermission use.
            10 -> {
                // The check runs again only if a permission was granted, and then starts updates.
                // A denial is not asked again here, so a permanent denial cannot loop.
                if (grantResults.contains(PackageManager.PERMISSION_GRANTED)) checkLocationPermission()
            }else-> {
                // other request codes are ignored
            }
        }
    }
}
