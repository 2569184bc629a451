// Stand-in for the AppLovin SDK's interstitial: it shows no ad, it writes one log line that one was shown.
package com.applovin.adview

import android.content.Context
import android.util.Log
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinSdk

object AppLovinInterstitialAd {
    /**
     * Both arguments are ignored here; the SDK builds its dialog from them.
     */
    @JvmStatic
    fun create(sdk: AppLovinSdk, context: Context) = AppLovinInterstitialAdDialog()
}

class AppLovinInterstitialAdDialog {
    fun showAndRender(ad: AppLovinAd) {
        Log.i("AppLovin", "Interstitial shown")
    }
}
