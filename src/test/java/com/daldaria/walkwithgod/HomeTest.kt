/*
 * Tests the Home verse pager. It opens on today's page in the saved language, and swipes wrap
 * between the first and last pages. Coming back the same day keeps the page left, while a
 * different "SavedDate" reopens today. The heart toggles the page index in "FavouritesList". Share
 * and the today button are checked. An interstitial shows on the eleventh page change and on every
 * twentieth change after that. dragBy simulates a swipe with a fake drag and then lets the pager
 * settle.
 */
package com.daldaria.walkwithgod

import android.content.Intent
import android.icu.text.SimpleDateFormat
import com.google.android.gms.ads.AdListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

class HomeTest : AppTest() {

    private fun dragBy(pixels: Float) {
        pager().beginFakeDrag()
        pager().fakeDragBy(pixels)
        pager().endFakeDrag()
        idle()
    }

    @Test
    fun opensOnTodaysVerseInTheChosenLanguage() {
        launch()
        assertEquals(today, pager().currentItem)
        val view = page().requireView()
        assertEquals(SimpleDateFormat("MMMM d").format(Calendar.getInstance().time), text(view, R.id.verseDateTextView))
        assertEquals(verses.verseNumberEnglishArray[today], text(view, R.id.verseNumberTextView))
        assertEquals(verses.verseTextEnglishArray[today], text(view, R.id.verseTextView))

        launch("Tagalog")
        assertEquals(verses.verseNumberTagalogArray[today], text(page().requireView(), R.id.verseNumberTextView))
        assertEquals(verses.verseTextTagalogArray[today], text(page().requireView(), R.id.verseTextView))
    }

    @Test
    fun swipingMovesADayAndWrapsAtBothEnds() {
        launch()
        // Dragging left by 70% of the width is far enough to settle on the next day.
        dragBy(-pager().width * 0.7f)
        assertEquals(today + 1, pager().currentItem)

        pager().setCurrentItem(0, false)
        idle()
        // From page 0, dragging right wraps to the last index, 365, so the verse arrays need at
        // least 366 entries.
        dragBy(200f)
        assertEquals(365, pager().currentItem)
        assertEquals(verses.verseNumberEnglishArray[365], text(page().requireView(), R.id.verseNumberTextView))
        dragBy(-200f)
        // Dragging left from the last page wraps back to page 0, which the adapter labels with 1
        // January plus zero days.
        assertEquals(0, pager().currentItem)
        assertEquals("January 1", text(page().requireView(), R.id.verseDateTextView))
    }

    @Test
    fun comingBackTheSameDayReopensThePageLeftAndANewDayReopensToday() {
        launch()
        pager().currentItem = today + 3
        idle()
        tab(R.id.navigation_daily_reminder)
        tab(R.id.navigation_home)
        // Leaving for another tab and returning on the same day keeps the page that was left.
        assertEquals(today + 3, pager().currentItem)

        pager().currentItem = today + 2
        idle()
        tab(R.id.navigation_daily_reminder)
        // A stored "SavedDate" in the adapter's dd/MM/yy pattern that is not today's date makes
        // Home reopen today's page.
        prefs.edit().putString("SavedDate", "01/01/00").commit()
        tab(R.id.navigation_home)
        assertEquals(today, pager().currentItem)
    }

    @Test
    fun heartFavouritesAndUnfavouritesThePage() {
        launch()
        val view = page().requireView()
        assertEquals(R.drawable.ic_favorite_border_black_24dp, iconOf(view, R.id.favouritesButton))
        click(view, R.id.favouritesButton)
        // Favourites are stored as comma-separated verse indexes, so a single favourite is just
        // its index.
        assertEquals("$today", prefs.getString("FavouritesList", null))
        assertEquals(R.drawable.ic_favorite_black_24dp, iconOf(view, R.id.favouritesButton))
        click(view, R.id.favouritesButton)
        // After unfavouriting, the list may be empty or hold other entries, so only the absence of
        // today's index is checked.
        assertFalse(prefs.getString("FavouritesList", "")!!.split(",").contains("$today"))
        assertEquals(R.drawable.ic_favorite_border_black_24dp, iconOf(view, R.id.favouritesButton))
    }

    @Test
    fun shareSendsTheVerseAsAnImage() {
        launch()
        click(page().requireView(), R.id.shareButton)
        sharedImage()
    }

    @Test
    fun todayButtonRestartsMainActivityOnTodaysVerse() {
        launch()
        // This value is set beforehand so the assertion below proves the button writes 10000 over
        // it.
        prefs.edit().putInt("LastPageViewed", 5).commit()
        click(page().requireView(), R.id.todayVerseButton)
        val intent = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TOP must be among the restart intent's flags.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertEquals(10000, prefs.getInt("LastPageViewed", 0))
    }

    private fun turnPage() {
        // Alternating between pages 0 and 1 makes every assignment a real page change.
        pager().currentItem = if (pager().currentItem == 0) 1 else 0
    }

    @Test
    fun interstitialShowsOnTheEleventhPageChange() {
        launch()
        val home = shown() as com.daldaria.walkwithgod.ui.home.HomeFragment
        var shown = 0
        val listener = home.mInterstitialAd.adListener
        // The wrapper counts closed ads, which InterstitialAd.show reports at once, and still
        // forwards to Home's own listener.
        home.mInterstitialAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                shown++
                listener.onAdClosed()
            }
        }
        // The pages the opening selects count as changes too.
        repeat(10 - home.counter) { turnPage() }
        assertEquals(0, shown)
        // The eleventh change shows the first ad.
        turnPage()
        assertEquals(1, shown)
        // After the first ad, nineteen more changes show none, and the twentieth shows the second
        // ad.
        repeat(19) { turnPage() }
        assertEquals(1, shown)
        turnPage()
        assertEquals(2, shown)
    }
}
