package com.quaritix.sadcaptionenglish

import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startListsTwentyCategoriesAndShowsOneInterstitial() {
        val activity = Robolectric.setupActivity(MainActivity::class.java)
        val list = activity.findViewById<ListView>(R.id.listView)
        shadowOf(list).populateItems()
        assertEquals(20, list.adapter.count)
        val row = list.adapter.getView(19, null, list)
        assertEquals("Sad Life Caption-12", row.findViewById<TextView>(R.id.cardTitle).text)
        assertEquals(R.drawable.card_image, shadowOf(row.findViewById<ImageView>(R.id.cardImage).drawable).createdFromResId)
        assertEquals(1, ShadowLog.getLogsForTag("AppLovin").size)
    }
}
