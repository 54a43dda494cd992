/*
 * Tests MainActivity's startup and its background hymns. The first launch shows three tabs and a
 * language dialog that later launches skip. The toolbar speaker item toggles playback and the
 * "Speaker" preference. Hymns follow one another. Pausing stops the music, and resuming restarts
 * it only while the speaker is on. The rate prompt appears from the tenth launch. Each check for
 * playing music first advances the looper one second with afterOneSecond.
 */
package com.daldaria.walkwithgod

import android.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

class MainActivityTest : AppTest() {
    private fun afterOneSecond() = shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun startShowsTabsAsksLanguageOnceAndPlaysHymns() {
        // The activity is built directly, not through launch, so no launched flag is saved and the
        // language dialog appears.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val menu = activity.findViewById<BottomNavigationView>(R.id.nav_view).menu
        assertEquals(listOf("Home", "Daily Reminder", "More"), (0 until menu.size()).map { menu.getItem(it).title.toString() })

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Choose Preferred Bible Language", shadowOf(dialog).title)
        // The negative button chooses English, and the next test shows the positive one chooses
        // Tagalog.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals("English", prefs.getString("BibleLanguage", null))

        afterOneSecond()
        assertTrue(activity.audioPlayer!!.isPlaying)

        val toolbar = activity.findViewById<Toolbar>(R.id.topToolbar)
        // performIdentifierAction runs the item's handler as a tap would. The icon check reads
        // item 0, which is the speaker item.
        toolbar.menu.performIdentifierAction(R.id.speaker, 0)
        assertFalse(activity.audioPlayer!!.isPlaying)
        assertFalse(prefs.getBoolean("Speaker", true))
        assertEquals(R.drawable.ic_volume_off_black_24dp, shadowOf(toolbar.menu.getItem(0).icon).createdFromResId)

        toolbar.menu.performIdentifierAction(R.id.speaker, 0)
        afterOneSecond()
        assertTrue(activity.audioPlayer!!.isPlaying)
        assertTrue(prefs.getBoolean("Speaker", false))

        // reset clears the recorded dialog, so the null check proves the second launch showed
        // none.
        ShadowAlertDialog.reset()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun choosingTagalogOnFirstLaunchRestartsInTagalog() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // The positive button chooses Tagalog, and today's page must then show the Tagalog text.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("Tagalog", prefs.getString("BibleLanguage", null))
        activity = controller.get()
        assertEquals(verses.verseTextTagalogArray[today], text(page().requireView(), R.id.verseTextView))
    }

    @Test
    fun hymnsFollowOneAnotherAndPausesFollowTheSpeakerSetting() {
        val controller = launch()
        afterOneSecond()
        val first = activity.audioPlayer!!
        // Media files report 60 seconds, so this finishes the first hymn. The following hymn must
        // use a new player, and the old one must be released, which is the END state.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        afterOneSecond()
        assertNotSame(first, activity.audioPlayer)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).state)
        assertTrue(activity.audioPlayer!!.isPlaying)

        // Pausing stops playback, and resuming starts it again after a second while the speaker is
        // on.
        controller.pause()
        assertFalse(activity.audioPlayer!!.isPlaying)
        controller.resume()
        afterOneSecond()
        assertTrue(activity.audioPlayer!!.isPlaying)

        // With the speaker switched off, a pause and resume must leave the music stopped.
        activity.findViewById<Toolbar>(R.id.topToolbar).menu.performIdentifierAction(R.id.speaker, 0)
        controller.pause().resume()
        afterOneSecond()
        assertFalse(activity.audioPlayer!!.isPlaying)

        val last = activity.audioPlayer!!
        // Destroying the activity must release the current player.
        controller.pause().stop().destroy()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).state)
    }

    @Test
    fun ratePromptShowsFromTheTenthLaunchOnceADayHasPassed() {
        // An install date two days back passes the one-day wait, so only the launch count decides
        // whether the prompt shows.
        val twoDaysAgo = System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L
        // The activity is only built, not created, so the rate library's install date can be
        // seeded in its preferences file before any launch.
        activity = Robolectric.buildActivity(MainActivity::class.java).get()
        activity.getSharedPreferences("android_rate_pref_file", 0).edit()
            .putLong("android_rate_install_date", twoDaysAgo).commit()
        // Launches one to nine show no dialog. reset clears each launch's record so a dialog from
        // one launch is not seen by the next check.
        repeat(9) {
            ShadowAlertDialog.reset()
            launch()
            assertNull(ShadowAlertDialog.getLatestAlertDialog())
        }
        // The tenth launch must show the prompt.
        launch()
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }
}
