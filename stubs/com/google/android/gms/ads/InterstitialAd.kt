// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a full-screen ad that shows
// nothing and reports itself closed at once, as if the user had closed it.
package com.google.android.gms.ads

import android.content.Context

class InterstitialAd(context: Context) {
    var adUnitId = ""
    var adListener = AdListener()
    var isLoaded = false
        private set

    fun loadAd(adRequest: AdRequest) {
        isLoaded = true
    }

    /** Uses up the loaded ad; shows nothing unless one is loaded. */
    fun show() {
        if (isLoaded) {
            isLoaded = false
            adListener.onAdClosed()
        }
    }
}
