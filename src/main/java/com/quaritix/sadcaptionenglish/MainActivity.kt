/*
 * Runs the app's home screen: a list of twenty caption categories, a bottom menu and a side
 * drawer, all wired up in onCreate. Tapping a list row starts the matching Appfeed screen and then
 * passes the row position to showInter, which calls the shared ApplovinAds object only for even
 * positions. The bottom menu and the drawer open the store URI held in shareapps or rateapps for
 * rating, updating and sharing, and ignore a missing handler. Back first closes an open drawer and
 * otherwise raises the same exit dialog as the bottom Exit item, whose Yes button finishes the
 * activity. onCreate initializes AppLovinSdk before the first interstitial load and builds the
 * drawer toggle that onOptionsItemSelected depends on.
 */
package com.quaritix.sadcaptionenglish

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.AdapterView.OnItemClickListener
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.applovin.sdk.AppLovinSdk
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import java.util.ArrayList


class MainActivity : AppCompatActivity() {

    /**
     * Null until onCreate builds it; onOptionsItemSelected dereferences it with !!, so it relies
     * on onCreate having run first.
     */
    private var drawerToggle: ActionBarDrawerToggle? = null
    /**
     * Used by the Home drawer item. The other drawer items and onBackPressed look the layout up
     * again by id instead of reading this field.
     */
    private var drawerLayout: DrawerLayout? = null

    //NAVIGTION BAR
    private var navigationView: NavigationView? = null
    /**
     * Share text and store link are the same URI. The market scheme needs an app that handles it,
     * otherwise the tap opens nothing.
     */
    private val shareapps: String =
        "market://details?id=com.quaritix.sadcaptionenglish"
    private val rateapps: String =
        "market://details?id=com.quaritix.sadcaptionenglish"
    /**
     * Guards both exit dialogs: each is built only while this is false.
     */
    private var exit = false
    /**
     * lateinit, so reading it before the findViewById in onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mListView: ListView

    /**
     * Created while the activity is constructed, before onCreate runs. The SDK is initialized in
     * onCreate ahead of the first load call made on this object.
     */
    var applovinAds = ApplovinAds(this@MainActivity)



    /**
     * Suppresses the lint check that flags findViewById ids missing from the inflated layout.
     */
    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before every findViewById below, or the lookups find nothing.
        setContentView(R.layout.activity_main)

        // The !! requires the activity theme to supply an action bar. Enabling the home button
        // gives drawerToggle the icon it turns into the drawer indicator.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Zero elevation removes the action bar's shadow.
        supportActionBar!!.elevation = 0F

        // APPFEED BOTTOM MENU
        val undermenu: BottomNavigationView = findViewById(R.id.new_undermenu)
        // Bottom bar actions: about dialog, share, rate and exit.
        undermenu.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {

                R.id.about_appfeed -> {
                    val about = AlertDialog.Builder(this@MainActivity)
                    about.setView(R.layout.activity_about)
                    // The neutral button both thanks the user and opens the store page.
                    about.setNeutralButton(
                        R.string.alert
                    ) { _, _ ->
                        Toast.makeText(this@MainActivity, "Thanks for the Comment", Toast.LENGTH_SHORT).show()
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(rateapps))
                        // With no app that handles the market scheme, startActivity throws
                        // ActivityNotFoundException. The empty catch means the toast still appears
                        // but nothing opens.
                        try { startActivity(intent) } catch (e: ActivityNotFoundException) { }
                    }
                    about.show()

                }
                R.id.Share_appfeed -> {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    val shareSub = "Moodline"
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
                    intent.putExtra(Intent.EXTRA_TEXT, shareapps)
                    // createChooser makes the system show the app picker on every share instead of
                    // using a remembered default.
                    startActivity(Intent.createChooser(intent, "Share Via"))
                }

                R.id.Rate_appfeed -> {
                    Toast.makeText(this, "Thanks for the rating.", Toast.LENGTH_SHORT).show()
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(rateapps))
                    try { startActivity(intent) } catch (e: ActivityNotFoundException) { }
                }

                R.id.Exit_appfeed -> {
                    // Checks the field. The local val declared next shadows it inside this block
                    // only.
                    if (!exit) {
                        val exit = AlertDialog.Builder(this@MainActivity)
                        exit.setIcon(R.drawable.ic_warning_black)
                        exit.setTitle("Exit")
                        // Back presses and outside taps can't dismiss it, so one of the three
                        // buttons must be pressed.
                        exit.setCancelable(false)
                        exit.setMessage("If you like this app, give it 5 stars !!")
                        exit.setNeutralButton(
                            "Give a Rating"
                        ) { _, _ ->
                            Toast.makeText(this@MainActivity, "Thanks for the Rating.", Toast.LENGTH_SHORT).show()
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(rateapps))
                            try { startActivity(intent) } catch (e: ActivityNotFoundException) { }
                        }
                        // Every AlertDialog button dismisses the dialog, so No just closes it and
                        // leaves the activity running.
                        exit.setNegativeButton(
                            "No"
                        ) { _, _ -> }
                        // Yes finishes this activity.
                        exit.setPositiveButton(
                            "Yes"
                        ) { _, _ -> finish() }
                        exit.show()
                    }
                }
            }
            // Returning true marks the tapped item as selected in the bottom bar.
            true
        }

        // APPFEED SITE NAVGATION MENU


        drawerLayout = findViewById(R.id.mymainDrawerLayout)
        drawerToggle = ActionBarDrawerToggle(
            this,
            drawerLayout,
            R.string.open,
            R.string.close
        )
        // Registering the toggle as a drawer listener lets the indicator follow the drawer as it
        // slides. syncState then matches the indicator to the drawer's current open or closed
        // state.
        drawerLayout!!.addDrawerListener(drawerToggle!!)
        drawerToggle!!.syncState()

        //APPLOVIN ADS
        AppLovinSdk.initializeSdk(this)
        // Runs right after SDK initialization, so a load is requested as soon as the screen is
        // created. The argument "show" is passed to ApplovinAds as is.
        applovinAds.load_Applovin_Interstitial("show")


        navigationView = findViewById(R.id.drownavigation_menu)

        navigationView!!.setNavigationItemSelectedListener { item ->
            when (item.itemId) {

                R.id.Appfeed_Home -> {

                    // Home only closes the drawer and starts nothing.
                    drawerLayout!!.closeDrawer(GravityCompat.START)

                }
                // Update opens the same store page as rating, and the drawer stays open.
                R.id.Appfeed_Update -> {
                    Toast.makeText(this@MainActivity, "Thanks for checking the update.", Toast.LENGTH_LONG).show()
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(rateapps))
                    try { startActivity(intent) } catch (e: ActivityNotFoundException) { }
                }
                R.id.Appfeed_Share -> {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    val shareSub = "Moodline"
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
                    intent.putExtra(Intent.EXTRA_TEXT, rateapps)
                    startActivity(Intent.createChooser(intent, "Share Via"))
                    // Share, Rate and Send close the drawer through a fresh lookup by id, which
                    // returns the same view held in drawerLayout.
                    findViewById<DrawerLayout>(R.id.mymainDrawerLayout).closeDrawer(GravityCompat.START)
                }

                R.id.Appfeed_Rate -> {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(rateapps))
                    try { startActivity(intent) } catch (e: ActivityNotFoundException) { }
                    findViewById<DrawerLayout>(R.id.mymainDrawerLayout).closeDrawer(GravityCompat.START)
                }
                R.id.Appfeed_Send -> {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    val shareSub = "visit Moodline"
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
                    intent.putExtra(Intent.EXTRA_TEXT, rateapps)
                    startActivity(Intent.createChooser(intent, "Share Via"))
                    findViewById<DrawerLayout>(R.id.mymainDrawerLayout).closeDrawer(GravityCompat.START)
                }
                // The policy dialog has no buttons. It closes on back or an outside tap, because a
                // builder is cancelable by default.
                R.id.Appfeed_Policy -> {
                    val policy=AlertDialog.Builder(this@MainActivity)
                    policy.setView(R.layout.policy)
                    policy.show()


                }
                // Policy and More apps show their dialogs and leave the drawer open behind them.
                R.id.Appfeed_More_app -> {
                    val moreapps=AlertDialog.Builder(this@MainActivity)
                    moreapps.setMessage("More Apps Coming Soon ?")
                    moreapps.setPositiveButton("Ok"){_,_->}
                    moreapps.show()
                }

            }
            // Returning true shows the chosen item as checked in the drawer.
            true
        }


        //LIST VIEW


        mListView = findViewById(R.id.listView)
        // Twenty cards at indices 0 to 19, one for each click branch below. Every card uses the
        // same image string built from the card_image resource id, so only the titles differ.
        val cards = ArrayList<Card>()
        cards.add(Card("drawable://${R.drawable.card_image}","Real life Caption"))
        cards.add(Card("drawable://${R.drawable.card_image}","Sad Love Caption"))
        cards.add(Card("drawable://${R.drawable.card_image}","Depression Sad Life Caption"))
        cards.add(Card("drawable://${R.drawable.card_image}","Alone Sad Caption"))
        cards.add(Card("drawable://${R.drawable.card_image}","Sad Motivational Caption"))
        cards.add(Card("drawable://${R.drawable.card_image}","Frustrated life sad Caption"))
        cards.add(Card("drawable://${R.drawable.card_image}","Life Pain Caption"))
        cards.add(Card("drawable://${R.drawable.card_image}","Boring Life Caption"))
        cards.add(Card("drawable://${R.drawable.card_image}","Sad Life Caption-1"))
        cards.add(Card("drawable://${R.drawable.card_image}","Sad Life Caption-2"))
        cards.add(Card("drawable://${R.drawable.card_image}","Sad Life Caption-3"))
        cards.add(Card("drawable://${R.drawable.card_image}","Sad Life Caption-4"))
        cards.add(Card("drawable://${R.drawable.card_image}","Sad Life Caption-5"))
        cards.add(Card("drawable://${R.drawable.card_image}","Sad Life Caption-6"))
        cards.add(Card("drawable://${R.drawable.card_image}","Sad Life Caption-7"))
        cards.add(Card("drawable://${R.drawable.card_image}","Sad Life Caption-8"))
        cards.add(Card("drawable://${R.drawable.card_image}","Sad Life Caption-9"))
        cards.add(Card("drawable://${R.drawable.card_image}","Sad Life Caption-10"))
        cards.add(Card("drawable://${R.drawable.card_image}","Sad Life Caption-11"))
        cards.add(Card("drawable://${R.drawable.card_image}","Sad Life Caption-12"))


        val adapter = CustomListAdapter(this@MainActivity, R.layout.activity_cardview, cards)
        mListView.adapter = adapter
        // The position is the 0-based index into cards, and position n opens Appfeed(n +
        // 1). For example, position 4 opens Appfeed5. Positions without a branch do nothing, so a
        // new card needs its own branch.
        mListView.onItemClickListener = OnItemClickListener { _, _, position, _ ->
            if(position == 0) {
                val intent = Intent(this@MainActivity, Appfeed1::class.java)
                startActivity(intent)
                // The screen is started first and showInter runs after it, so any ad request
                // follows the navigation.
                showInter(position)
            }
            if(position == 1) {
                val intent = Intent(this@MainActivity, Appfeed2::class.java)
                startActivity(intent)
                showInter(position)
            }
            if(position == 2) {
                val intent = Intent(this@MainActivity, Appfeed3::class.java)
                startActivity(intent)
                showInter(position)
            }
            if(position == 3) {
                val intent = Intent(this@MainActivity, Appfeed4::class.java)
                startActivity(intent)
                showInter(position)
            }
            if(position == 4) {
                val intent = Intent(this@MainActivity, Appfeed5::class.java)
                startActivity(intent)
                showInter(position)
            }
            if(position == 5) {
                val intent = Intent(this@MainActivity, Appfeed6::class.java)
                startActivity(intent)
                showInter(position)
            }
            if(position == 6) {
                val intent = Intent(this@MainActivity, Appfeed7::class.java)
                startActivity(intent)
                showInter(position)
            }
            if(position == 7) {
                val intent = Intent(this@MainActivity, Appfeed8::class.java)
                startActivity(intent)
                showInter(position)
            }
            if(position == 8) {
                val intent = Intent(this@MainActivity, Appfeed9::class.java)
                startActivity(intent)
                showInter(position)
            }
            if(position == 9) {
                val intent = Intent(this@MainActivity, Appfeed10::class.java)
                startActivity(intent)
                showInter(position)
            }
            if(position == 10) {
                val intent = Intent(this@MainActivity, Appfeed11::class.java)
                startActivity(intent)
                showInter(position)
            }
            if(position == 11) {
                val intent = Intent(this@MainActivity, Appfeed12::class.java)
                startActivity(intent)
                showInter(position)
            }
            if(position == 12) {
                val intent = Intent(this@MainActivity, Appfeed13::class.java)
                startActivity(intent)
                showInter(position)
            }
            if(position == 13) {
                val intent = Intent(this@MainActivity, Appfeed14::class.java)
                startActivity(intent)
                showInter(position)
            }
            if(position == 14) {
                val intent = Intent(this@MainActivity, Appfeed15::class.java)
                startActivity(intent)
                showInter(position)
            }
            if(position == 15) {
                val intent = Intent(this@MainActivity, Appfeed16::class.java)
                startActivity(intent)
                showInter(position)
            }
            if(position == 16) {
                val intent = Intent(this@MainActivity, Appfeed17::class.java)
                startActivity(intent)
                showInter(position)
            }
            if(position == 17) {
                val intent = Intent(this@MainActivity, Appfeed18::class.java)
                startActivity(intent)
                showInter(position)
            }
            if(position == 18) {
                val intent = Intent(this@MainActivity, Appfeed19::class.java)
                startActivity(intent)
                showInter(position)
            }
            if(position == 19) {
                val intent = Intent(this@MainActivity, Appfeed20::class.java)
                startActivity(intent)
                showInter(position)
            }
        }

    }



    /**
     * The toggle handles the home button press: it opens or closes the drawer and returns true.
     * All other items fall through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (drawerToggle!!.onOptionsItemSelected(item)) {
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * super.onBackPressed is never called, so back alone never closes the activity. It either
     * closes the drawer or shows the exit dialog.
     */
    override fun onBackPressed() {
        // An open drawer takes priority. The first back closes it and a second back brings up the
        // dialog.
        if (findViewById<DrawerLayout>(R.id.mymainDrawerLayout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.mymainDrawerLayout).closeDrawer(GravityCompat.START)
        } else {
            // Same guard and dialog as the bottom Exit item, with slightly different message and
            // toast text.
            if (!exit) {
                val exit = AlertDialog.Builder(this@MainActivity)
                exit.setIcon(R.drawable.ic_warning_black)
                exit.setTitle("Exit")
                exit.setCancelable(false)
                exit.setMessage("If you like this app, give it 5 stars.")
                exit.setNeutralButton(
                    "Give a Rating"
                ) { _, _ ->
                    Toast.makeText(this@MainActivity, "Thanks for Rating.", Toast.LENGTH_SHORT).show()
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(rateapps))
                    try { startActivity(intent) } catch (e: ActivityNotFoundException) { }
                }
                exit.setNegativeButton(
                    "No"
                ) { _, _ -> }
                exit.setPositiveButton(
                    "Yes"
                ) { _, _ -> finish() }
                exit.show()
            }
        }
    }

    /**
     * Worked example: rows 0, 2 and 4 give remainder 0 and call load_Applovin_Interstitial, while
     * rows 1, 3 and 5 give 1 and skip it. Across the twenty rows, ten trigger the call.
     */
    private fun showInter(position: Int) {
        if (position % 2 == 0) { //Show Interstitial on every even position
            applovinAds.load_Applovin_Interstitial("show")
        }

    }

}
