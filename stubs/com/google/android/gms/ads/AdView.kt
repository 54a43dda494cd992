// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a plain, empty banner view.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /** Has no ad to fetch, so the banner stays empty. */
    fun loadAd(adRequest: AdRequest) {}
}
