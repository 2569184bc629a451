/*
 * Shows one category's captions as a plain list of one-line rows. Each numbered subclass hands its
 * string-array resource id to Appfeed. Appfeed's onCreate builds a ListView in code, with no
 * layout file, and makes it the whole content view.
 */
package com.quaritix.sadcaptionenglish

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity

/**
 * A caption screen: lists the captions of one category, given as a string-array resource.
 */
open class Appfeed(private val captions: Int) : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listView = ListView(this)
        // The array is read again on every onCreate, so a recreated screen rebuilds its list from
        // resources. An empty array gives an empty list.
        listView.adapter = ArrayAdapter(
            this, android.R.layout.simple_list_item_1, resources.getStringArray(captions)
        )
        setContentView(listView)
    }
}

/**
 * Each subclass fixes one array id. The test starts Appfeed1 to Appfeed20 by name and expects
 * screen n to list array appfeedn, so the number in the class name and the number in the array
 * name must stay equal.
 */
class Appfeed1 : Appfeed(R.array.appfeed1)
class Appfeed2 : Appfeed(R.array.appfeed2)
class Appfeed3 : Appfeed(R.array.appfeed3)
class Appfeed4 : Appfeed(R.array.appfeed4)
class Appfeed5 : Appfeed(R.array.appfeed5)
class Appfeed6 : Appfeed(R.array.appfeed6)
class Appfeed7 : Appfeed(R.array.appfeed7)
class Appfeed8 : Appfeed(R.array.appfeed8)
class Appfeed9 : Appfeed(R.array.appfeed9)
class Appfeed10 : Appfeed(R.array.appfeed10)
class Appfeed11 : Appfeed(R.array.appfeed11)
class Appfeed12 : Appfeed(R.array.appfeed12)
class Appfeed13 : Appfeed(R.array.appfeed13)
class Appfeed14 : Appfeed(R.array.appfeed14)
class Appfeed15 : Appfeed(R.array.appfeed15)
class Appfeed16 : Appfeed(R.array.appfeed16)
class Appfeed17 : Appfeed(R.array.appfeed17)
class Appfeed18 : Appfeed(R.array.appfeed18)
class Appfeed19 : Appfeed(R.array.appfeed19)
class Appfeed20 : Appfeed(R.array.appfeed20)
