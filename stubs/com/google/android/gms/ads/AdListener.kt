// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the events an ad reports.
package com.google.android.gms.ads

open class AdListener {
    open fun onAdClosed() {}
}
