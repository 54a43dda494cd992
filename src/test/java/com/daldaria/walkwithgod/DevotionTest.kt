/*
 * Tests the devotion bottom sheet opened from a verse page. It checks that the sheet opens
 * expanded and shows a bold title line over the verse reference and text in the saved language. It
 * also checks that the sheet shares as an image, and that Done closes it while showing an
 * interstitial on certain presses. openDevotion taps the visible page's devotion button and
 * expects the sheet to be that page's only child fragment.
 */
package com.daldaria.walkwithgod

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DevotionTest : AppTest() {
    private val devotions = BibleDevotions()

    private fun openDevotion(): DevotionFragment {
        val page = page()
        click(page.requireView(), R.id.devotionButton)
        return page.childFragmentManager.fragments.single() as DevotionFragment
    }

    private fun assertShows(sheet: DevotionFragment, title: String, body: String) {
        val text = sheet.requireView().findViewById<android.widget.TextView>(R.id.devotionTextView).text as Spanned
        assertEquals("$title\n$body", text.toString())
        // single requires exactly one StyleSpan, and it must cover the title only, from 0 to
        // title.length.
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        assertEquals(0, text.getSpanStart(bold))
        assertEquals(title.length, text.getSpanEnd(bold))
    }

    @Test
    fun devotionOpensExpandedWithItsTitleAndTextInTheChosenLanguage() {
        launch()
        val sheet = openDevotion()
        val bottomSheet = sheet.requireDialog().findViewById<FrameLayout>(R.id.design_bottom_sheet)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(bottomSheet).state)
        assertShows(sheet, devotions.devotionsEnglishTitleArray[today], verses.verseNumberEnglishArray[today] + "\n" + verses.verseTextEnglishArray[today])
        sheet.dismiss()
        idle()

        // The language changes while Home is showing, and the next sheet opened must read the new
        // value.
        prefs.edit().putString("BibleLanguage", "Tagalog").commit()
        // Any page other than today's shows that the sheet follows the pager's page and not the
        // date. On 1 January, when today is 0, page 1 is used instead.
        val other = if (today == 0) 1 else today - 1
        pager().currentItem = other
        idle()
        assertShows(openDevotion(), devotions.devotionsTagalogTitleArray[other], verses.verseNumberTagalogArray[other] + "\n" + verses.verseTextTagalogArray[other])
    }

    @Test
    fun shareSendsTheDevotionAsAnImage() {
        launch()
        click(openDevotion().requireView(), R.id.shareDevotionButton)
        sharedImage()
    }

    @Test
    fun doneClosesTheSheetWithAnInterstitialOnPressesOneSixAndEleven() {
        launch()
        val shownOnPress = mutableListOf<Int>()
        // InterstitialAd.show calls onAdClosed at once when an ad is loaded, so each press's ad,
        // if any, is recorded before the next loop turn.
        for (press in 1..11) {
            val sheet = openDevotion()
            val listener = sheet.mInterstitialAd.adListener
            // The wrapper records which press closed an ad. It then forwards to the fragment's own
            // listener, so the fragment's closing behaviour still runs.
            sheet.mInterstitialAd.adListener = object : AdListener() {
                override fun onAdClosed() {
                    shownOnPress.add(press)
                    listener.onAdClosed()
                }
            }
            assertTrue(sheet.isAdded)
            click(sheet.requireView(), R.id.doneButton)
            assertFalse(sheet.isAdded)
        }
        // Ads show on presses 1, 6 and 11: the first press, then every fifth press after it.
        assertEquals(listOf(1, 6, 11), shownOnPress)
    }
}
