/*
 * Binds Card objects to rows of a layout that the caller chooses, which must contain cardTitle and
 * cardImage views. The card's image address is turned back into a drawable resource id.
 */
package com.quaritix.sadcaptionenglish

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

/**
 * Fills one row layout per card with the card's title and the drawable that its address names.
 */
class CustomListAdapter(context: Context, private val resource: Int, list: List<Card>) :
    ArrayAdapter<Card>(context, resource, list) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as it is, and both fields are overwritten each time, so no
        // earlier card shows through.
        val view = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)
        val card = getItem(position)!!
        view.findViewById<TextView>(R.id.cardTitle).text = card.title
        view.findViewById<ImageView>(R.id.cardImage)
            .setImageResource(card.imgURL.removePrefix("drawable://").toInt())
        return view
    }
}
