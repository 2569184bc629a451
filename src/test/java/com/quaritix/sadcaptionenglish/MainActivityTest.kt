/*
 * Drives MainActivity under Robolectric and checks what each list row and menu item starts:
 * caption screens, store-page intents, share choosers, dialogs, toasts and the drawer state. The
 * AppLovin stub logs one line under its tag for each interstitial shown, so ads() counts
 * interstitials. Helpers fire menu items by id, capture the dialog an action opens, and idle the
 * main looper so that posted clicks and drawer moves finish before the asserts. Started activities
 * come off the application's queue in order, so each check takes exactly one intent.
 */
package com.quaritix.sadcaptionenglish

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * JUnit builds a new instance for each test, so every test gets a fresh activity that
     * setupActivity has taken through create, start and resume.
     */
    private val activity = Robolectric.setupActivity(MainActivity::class.java)
    private val app = shadowOf(activity.application)
    private val drawer = activity.findViewById<DrawerLayout>(R.id.mymainDrawerLayout)
    /**
     * Every rate, share and store action must carry exactly this URI.
     */
    private val storePage = "market://details?id=com.quaritix.sadcaptionenglish"

    private fun ads() = ShadowLog.getLogsForTag("AppLovin").size

    /**
     * Fires the item through its menu without touching any view; drawerItem does the same for the
     * drawer.
     */
    private fun bottom(id: Int) =
        activity.findViewById<BottomNavigationView>(R.id.new_undermenu).menu.performIdentifierAction(id, 0)

    private fun drawerItem(id: Int) =
        activity.findViewById<NavigationView>(R.id.drownavigation_menu).menu.performIdentifierAction(id, 0)

    // The drawer moves only while drawn: let the clock pass and scroll it by hand.
    private fun drawerOpen(): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        drawer.computeScroll()
        shadowOf(Looper.getMainLooper()).idle()
        return drawer.isDrawerOpen(GravityCompat.START)
    }

    private fun openDrawer() {
        drawer.openDrawer(GravityCompat.START)
        assertTrue(drawerOpen())
    }

    /**
     * Fails unless the action opens a new dialog, compared by identity with the latest dialog from
     * before the action.
     */
    private fun newDialog(action: () -> Any): AlertDialog {
        val before = ShadowDialog.getLatestDialog()
        action()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotSame(before, dialog)
        return dialog as AlertDialog
    }

    /**
     * Idling after the click runs the handler and any dismissal it posts to the main looper.
     */
    private fun click(dialog: AlertDialog, button: Int) {
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the first child of the area where a custom dialog view goes, so the dialog must have
     * such a view whose first child is a TextView.
     */
    private fun layoutText(dialog: AlertDialog) =
        (dialog.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as TextView).text

    private fun assertStorePage() {
        // nextStartedActivity removes the intent it returns, so two store intents need two calls.
        val intent = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(storePage, intent.dataString)
    }

    @Test
    fun startListsTwentyCategoriesAndShowsOneInterstitial() {
        val list = activity.findViewById<ListView>(R.id.listView)
        assertEquals(20, list.adapter.count)
        val row = list.adapter.getView(19, null, list)
        // The twentieth row's title ends in 12, so titles do not follow row positions.
        assertEquals("Sad Life Caption-12", row.findViewById<TextView>(R.id.cardTitle).text)
        val image = row.findViewById<ImageView>(R.id.cardImage).drawable
        assertEquals(R.drawable.card_image, shadowOf(image).createdFromResId)
        assertTrue(activity.supportActionBar!!.isShowing)
        assertEquals(1, ads())
    }

    @Test
    fun rowOpensItsCaptionScreenAndEvenRowsShowAnInterstitial() {
        val list = activity.findViewById<ListView>(R.id.listView)
        // Counts are running totals that start from the one startup ad. Row 4 adds one (2), row 3
        // adds none (2), row 0 adds one (3) and row 19 adds none (3), so only even positions show
        // an interstitial.
        for ((row, ads) in listOf(4 to 2, 3 to 2, 0 to 3, 19 to 3)) {
            list.performItemClick(null, row, 0)
            // The short class name of a class in the app package starts with a dot, which
            // substring(1) drops. Row r must open Appfeed r+1.
            assertEquals("Appfeed${row + 1}", app.nextStartedActivity.component!!.shortClassName.substring(1))
            // Each click must start exactly one activity.
            assertNull(app.nextStartedActivity)
            assertEquals(ads, ads())
        }
    }

    @Test
    fun eachCaptionScreenListsItsOwnCaptions() {
        for (n in 1..20) {
            val screen = Robolectric.setupActivity(Class.forName("com.quaritix.sadcaptionenglish.Appfeed$n") as Class<Activity>)
            // Appfeed makes its ListView the content view, so the list is the content frame's
            // first child.
            val list = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
            val captions = screen.resources.getStringArray(screen.resources.getIdentifier("appfeed$n", "array", screen.packageName))
            // Items are compared with the array in order, so both length and order must match.
            assertEquals(captions.toList(), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        }
    }

    @Test
    fun aboutDialogThanksAndOpensTheStorePage() {
        val about = newDialog { bottom(R.id.about_appfeed) }
        assertTrue(layoutText(about).startsWith("Moodline gathers"))
        // The neutral button both shows the toast and opens the store page.
        click(about, DialogInterface.BUTTON_NEUTRAL)
        assertEquals("Thanks for the Comment", ShadowToast.getTextOfLatestToast())
        assertStorePage()
    }

    @Test
    fun shareItemsStartAChooserWithTheStoreLink() {
        // Each case gives an action, its expected subject and whether the drawer is opened first.
        // All three must leave the drawer shut.
        for ((share, subject, fromDrawer) in listOf(
            Triple({ bottom(R.id.Share_appfeed) }, "Moodline", false),
            Triple({ drawerItem(R.id.Appfeed_Share) }, "Moodline", true),
            Triple({ drawerItem(R.id.Appfeed_Send) }, "visit Moodline", true)
        )) {
            if (fromDrawer) openDrawer()
            share()
            val chooser = app.nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The shared intent is wrapped inside the chooser as its EXTRA_INTENT.
            val intent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, intent.action)
            assertEquals("text/plain", intent.type)
            assertEquals(storePage, intent.getStringExtra(Intent.EXTRA_TEXT))
            assertEquals(subject, intent.getStringExtra(Intent.EXTRA_SUBJECT))
            assertFalse(drawerOpen())
        }
    }

    @Test
    fun rateItemsOpenTheStorePage() {
        bottom(R.id.Rate_appfeed)
        assertEquals("Thanks for the rating.", ShadowToast.getTextOfLatestToast())
        assertStorePage()
        // Update is fired with the drawer shut, while Rate is fired later with the drawer open and
        // must close it.
        drawerItem(R.id.Appfeed_Update)
        assertEquals("Thanks for checking the update.", ShadowToast.getTextOfLatestToast())
        assertStorePage()
        openDrawer()
        drawerItem(R.id.Appfeed_Rate)
        assertStorePage()
        assertFalse(drawerOpen())
    }

    @Test
    fun exitDialogStaysUntilAnswered() {
        // The Exit item and the back key must both show the same three-button exit dialog.
        for (show in listOf({ bottom(R.id.Exit_appfeed) }, { activity.onBackPressed() })) {
            val exit = newDialog(show)
            // Back on the dialog must not dismiss it, so the dialog has to be non-cancelable.
            exit.onBackPressed()
            assertTrue(exit.isShowing)
            click(exit, DialogInterface.BUTTON_NEGATIVE)
            // The negative button dismisses the dialog without finishing the activity.
            assertFalse(exit.isShowing || activity.isFinishing)
            click(newDialog(show), DialogInterface.BUTTON_NEUTRAL)
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Rating."))
            assertStorePage()
        }
        // The positive button is tried last, after the other two, and it must finish the activity.
        click(newDialog { bottom(R.id.Exit_appfeed) }, DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun homeButtonOpensAndShutsTheDrawerAndHomeAndBackShutIt() {
        val home = RoboMenuItem(android.R.id.home)
        // The toolbar home item toggles the drawer, opening it first and shutting it on the second
        // press.
        assertTrue(activity.onOptionsItemSelected(home))
        assertTrue(drawerOpen())
        activity.onOptionsItemSelected(home)
        assertFalse(drawerOpen())
        openDrawer()
        drawerItem(R.id.Appfeed_Home)
        assertFalse(drawerOpen())
        openDrawer()
        // With the drawer open, back must only close the drawer and open no exit dialog, which is
        // checked by the latest dialog staying the same.
        val before = ShadowDialog.getLatestDialog()
        activity.onBackPressed()
        assertFalse(drawerOpen())
        assertSame(before, ShadowDialog.getLatestDialog())
    }

    @Test
    fun policyDialogShowsThePolicy() {
        assertTrue(layoutText(newDialog { drawerItem(R.id.Appfeed_Policy) }).startsWith("Privacy Policy"))
    }

    @Test
    fun moreAppsDialogSaysComingSoon() {
        val more = newDialog { drawerItem(R.id.Appfeed_More_app) }
        // This dialog uses a plain message rather than a custom view, so its text is read from
        // android.R.id.message.
        assertEquals("More Apps Coming Soon ?", more.findViewById<TextView>(android.R.id.message)!!.text)
        assertEquals("Ok", more.getButton(DialogInterface.BUTTON_POSITIVE).text)
        click(more, DialogInterface.BUTTON_POSITIVE)
        assertFalse(more.isShowing)
    }
}
