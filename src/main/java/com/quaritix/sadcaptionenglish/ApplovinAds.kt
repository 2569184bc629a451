/*
 * Asks the AppLovin SDK for the next interstitial for one activity. Only when the caller passes
 * the action "show" does it display the ad, in that activity, once the load callback delivers it.
 */
package com.quaritix.sadcaptionenglish

import android.app.Activity
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk

/**
 * Loads AppLovin interstitials for the activity it is built with.
 */
class ApplovinAds(private val activity: Activity) {

    // Loads the next interstitial; with the action "show" it is shown as soon as it arrives.
    fun load_Applovin_Interstitial(action: String) {
        // The SDK instance is looked up on each call rather than kept, so nothing here has to
        // outlive the call.
        val sdk = AppLovinSdk.getInstance(activity)
        sdk.adService.loadNextAd(AppLovinAdSize.INTERSTITIAL, object : AppLovinAdLoadListener {
            override fun adReceived(ad: AppLovinAd) {
                if (action == "show") {
                    AppLovinInterstitialAd.create(sdk, activity).showAndRender(ad)
                }
            }

            // A failed load is ignored: nothing is shown and no retry is made.
            override fun failedToReceiveAd(errorCode: Int) {}
        })
    }
}
