package com.quaritix.sadcaptionenglish

/**
 * A caption category on the home screen: its image, as a "drawable://<id>" address, and its title.
 */
class Card(val imgURL: String, val title: String)
