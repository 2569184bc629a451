// Stand-in for the AppLovin ad SDK, which is not rebuilt here: only the members this app uses.
// It makes no network call: every ad asked for is handed back at once as a placeholder.
package com.applovin.sdk

import android.content.Context

class AppLovinSdk private constructor() {
    val adService = AppLovinAdService()

    companion object {
        private val instance = AppLovinSdk()

        // Does nothing here, whereas the real SDK starts its initialization.
        @JvmStatic
        fun initializeSdk(context: Context) {}

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}

enum class AppLovinAdSize { INTERSTITIAL }

interface AppLovinAd

interface AppLovinAdLoadListener {
    fun adReceived(ad: AppLovinAd)
    fun failedToReceiveAd(errorCode: Int)
}

class AppLovinAdService {
    fun loadNextAd(size: AppLovinAdSize, listener: AppLovinAdLoadListener) =
        listener.adReceived(object : AppLovinAd {})
}
