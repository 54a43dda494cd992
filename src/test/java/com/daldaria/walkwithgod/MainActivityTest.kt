package com.daldaria.walkwithgod

import android.content.Context
import android.os.Looper
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun mediaInfo() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
    }

    @Test
    fun startShowsTabsAsksLanguageOnceAndPlaysHymns() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.findViewById<BottomNavigationView>(R.id.nav_view).menu
        assertEquals(listOf("Home", "Daily Reminder", "More"), (0 until menu.size()).map { menu.getItem(it).title.toString() })

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Choose Preferred Bible Language", shadowOf(dialog).title)
        dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val prefs = activity.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
        assertEquals("English", prefs.getString("BibleLanguage", null))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(activity.audioPlayer!!.isPlaying)

        val toolbar = activity.findViewById<Toolbar>(R.id.topToolbar)
        val speaker = toolbar.menu.getItem(0)
        toolbar.menu.performIdentifierAction(R.id.speaker, 0)
        assertFalse(activity.audioPlayer!!.isPlaying)
        assertFalse(prefs.getBoolean("Speaker", true))
        assertEquals(R.drawable.ic_volume_off_black_24dp, shadowOf(speaker.icon).createdFromResId)

        toolbar.menu.performIdentifierAction(R.id.speaker, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(activity.audioPlayer!!.isPlaying)
        assertTrue(prefs.getBoolean("Speaker", false))

        ShadowAlertDialog.reset()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
