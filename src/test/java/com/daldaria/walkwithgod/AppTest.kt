/*
 * Base class for the Robolectric app tests. Before each test it clears static library state.
 * launch then marks the app as launched before and starts MainActivity, so the first-launch
 * language dialog is skipped. The helpers find the current navigation destination, the verse pager
 * and the visible page fragment. They run the main looper after each interaction, so posted work
 * has finished before a test asserts. today and prefs use the same zero-based day index and
 * "WalkWithGod" preferences file as the app.
 */
package com.daldaria.walkwithgod

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import hotchemi.android.rate.AppRate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.Calendar

/** Starts MainActivity past its first-launch prompt and drives it as a user would. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var activity: MainActivity
    val verses = BibleVerses()
    /**
     * This is the same formula as ViewPagerFragmentAdaptor.currentVerse, taken when the test
     * instance is created.
     */
    val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1
    /**
     * prefs is a getter rather than a stored value, because each test has a fresh application and
     * the preferences must come from the current one.
     */
    val prefs: SharedPreferences
        get() = RuntimeEnvironment.getApplication().getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)

    @Before
    fun host() {
        // Every media file reports a 60-second duration and no preparation delay, so tests can
        // finish a hymn by advancing the looper 60 seconds.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
        // FileProvider and AppRate keep static state from the first test, while every test has an
        // application and a data folder of its own.
        val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        (cache.get(null) as MutableMap<*, *>).clear()
        // Setting the private static field to null makes AppRate build a new instance for this
        // test's application.
        AppRate::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    fun launch(language: String = "English"): ActivityController<MainActivity> {
        // commit writes synchronously, so both values are in place before the activity's onCreate
        // reads them.
        prefs.edit().putBoolean("LaunchedBefore", true).putString("BibleLanguage", language).commit()
        // setup drives the activity through create, start and resume, and idle then runs what
        // those steps posted.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        idle()
        return controller
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun tab(id: Int) {
        // Setting selectedItemId acts like tapping the tab, which navigates the NavHost to that
        // destination.
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = id
        idle()
    }

    /**
     * The NavHostFragment's primary navigation fragment is the current destination. The !! fails
     * the test if no destination is shown.
     */
    fun shown() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!

    fun pager(): ViewPager = activity.findViewById(R.id.viewPager)

    /**
     * The pager also keeps neighbouring pages alive, so the visible page is the one whose
     * verseIndex matches the current item. first throws if none matches.
     */
    fun page(): ViewPagerFragment = shown().childFragmentManager.fragments
        .filterIsInstance<ViewPagerFragment>().first { it.verseIndex == pager().currentItem }

    fun click(view: View, id: Int) {
        view.findViewById<View>(id).performClick()
        idle()
    }

    fun text(view: View, id: Int) = view.findViewById<android.widget.TextView>(id).text.toString()

    fun iconOf(view: View, id: Int) = shadowOf(view.findViewById<android.widget.ImageView>(id).drawable).createdFromResId

    /** The intent shared through the chooser that was started last. */
    fun sharedImage(): Intent {
        // nextStartedActivity removes the recorded intent, so a second call sees the next one.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("image/*", shared.type)
        val uri = shared.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.daldaria.walkwithgod.fileprovider", uri.authority)
        // The stream must be a content URI from the app's FileProvider authority that points at
        // drawing.png.
        assertTrue(uri.path!!.endsWith("drawing.png"))
        return shared
    }
}
