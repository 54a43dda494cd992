// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ads are fetched or shown.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    /** Has nothing to set up, so reports the set-up finished at once. */
    fun initialize(context: Context, onInitializationComplete: () -> Unit) = onInitializationComplete()
}
