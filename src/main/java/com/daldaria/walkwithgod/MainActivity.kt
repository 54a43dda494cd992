/*
 * Hosts the app's bottom-navigation screens and loops randomly chosen hymns while the speaker
 * setting is on. onCreate sets up navigation, asks for a Bible language on first launch and starts
 * sound through musicSetting. onPause stores today's date and stops playback; onResume compares
 * that date, resets "LastPageViewed" when the day has changed, and restarts sound. playMusic and
 * stopMusic keep the toolbar icon, hasSound and the "Speaker" preference in step, and values are
 * persisted in the "WalkWithGod" preferences file.
 */
package com.daldaria.walkwithgod

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.icu.text.SimpleDateFormat
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import hotchemi.android.rate.AppRate
import java.util.Calendar
import java.util.Date
import kotlin.random.Random

class MainActivity : AppCompatActivity() {
    var orientationFlag = true
    /**
     * Refilled from scratch on every selectMusic call.
     */
    var musicList = ArrayList<Int>()
    /**
     * Current player; selectMusic replaces it, and it is null after onDestroy.
     */
    var audioPlayer: MediaPlayer? = null
    /**
     * Mirrors the "Speaker" preference and chooses which branch the speaker menu item takes.
     */
    var hasSound = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val navView: BottomNavigationView = findViewById(R.id.nav_view)
        val navController = findNavController(R.id.nav_host_fragment)
        // These three destinations are treated as top level, so they show no Up arrow; the
        // fallback returns false, leaving a failed Up unhandled.
        val appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.navigation_home, R.id.navigation_daily_reminder, R.id.navigation_more
            )
        ).setDrawerLayout(null).setFallbackOnNavigateUpListener {
            return@setFallbackOnNavigateUpListener false
        }.build()

        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        MobileAds.initialize(this) {}
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        if (resources.getBoolean(R.bool.portrait_only)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val prefs = this.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
        val launched = prefs?.getBoolean("LaunchedBefore", false)
        // A missing key reads as the default false, so the dialog appears on the very first
        // launch.
        if (launched == false) {
            AlertDialog.Builder(this@MainActivity)
                .setMessage("You can change your selection at any time by going to the Bible Language settings.")
                .setNegativeButton("English") { dialog, which ->
                    val sharedPreferences = this.getSharedPreferences(
                        "WalkWithGod",
                        Context.MODE_PRIVATE
                    )
                    sharedPreferences?.edit()?.putString("BibleLanguage", "English")?.apply()
                }
                .setPositiveButton("Tagalog") { dialog, which ->
                    val sharedPreferences = this.getSharedPreferences(
                        "WalkWithGod",
                        Context.MODE_PRIVATE
                    )
                    sharedPreferences?.edit()?.putString("BibleLanguage", "Tagalog")?.apply()
                    // Only the Tagalog choice recreates the activity; English just stores the
                    // value.
                    this.recreate()
                }
                .create().apply {
                    setTitle("Choose Preferred Bible Language")
                    show()
                }
            // show() does not block, so this flag is written at once, and dismissing the dialog
            // without a choice still stops it from appearing again while BibleLanguage stays
            // unset.
            prefs?.edit()?.apply { putBoolean("LaunchedBefore", true) }?.apply()
        }

        val whereAmI: SharedPreferences.Editor? = prefs?.edit()
        // Written on every create, with the same value onResume writes when the day changes.
        whereAmI?.putInt("LastPageViewed", 10000)?.apply()

        // The rate prompt becomes eligible after 1 day since install and 10 launches, with 100
        // days between reminders.
        AppRate.with(this)
            .setInstallDays(1)
            .setLaunchTimes(10)
            .setRemindInterval(100)
            .monitor()

        AppRate.showRateDialogIfMeetsConditions(this)

        musicSetting()

        // Returns true for every item, so all toolbar clicks count as handled.
        findViewById<Toolbar>(R.id.topToolbar).setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.speaker -> {
                    if (hasSound) {
                        stopMusic()
                    } else {
                        playMusic()
                    }
                }
            }
            true
        }

    }

    override fun onPause() {
        super.onPause()
        val currentDay: Date = Calendar.getInstance().time

        // Day/month/two-digit-year text; only same-day equality is tested, not order.
        val dateFormat = SimpleDateFormat("dd/MM/yy")
        val date = dateFormat.format(currentDay)

        val preferences = this.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
        preferences?.edit()?.putString("SavedDate", date)?.apply()
        // Stopped but not released here; the next selectMusic releases it.
        audioPlayer?.stop()
    }

    override fun onResume() {
        super.onResume()
        val currentDay: Date = Calendar.getInstance().time
        val dateFormat = SimpleDateFormat("dd/MM/yy")
        val dateNow = dateFormat.format(currentDay)
        val prefs = this.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
        val checkDate = prefs?.getString("SavedDate", "")

        // Before any pause SavedDate reads "", which never matches, so the reset branch runs.
        if (checkDate == dateNow) {
            musicSetting()
        } else {
            // A new day since the last pause: reset the last viewed page
            val whereAmI = this.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)?.edit()
            whereAmI?.putInt("LastPageViewed", 10000)?.apply()
            musicSetting()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        audioPlayer?.stop()
        audioPlayer?.release()
        // A hymn start may still be pending, and it must find no released player.
        audioPlayer = null
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        return navController.navigateUp()
    }

    fun musicSetting() {
        val prefs = this.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
        // Defaults to true, so music plays until the user turns it off.
        hasSound = prefs.getBoolean("Speaker", true)
        if (hasSound) {
            playMusic()
        } else {
            stopMusic()
        }
    }

    fun selectMusic() {
        // Clearing first keeps the list at exactly seven entries.
        musicList.clear()
        musicList.add(R.raw.amazing_grace)
        musicList.add(R.raw.great_is_thy_faithfulness)
        musicList.add(R.raw.holy_holy_holy)
        musicList.add(R.raw.what_a_friend_we_have_in_jesus)
        musicList.add(R.raw.how_great_thou_art)
        musicList.add(R.raw.it_is_well)
        musicList.add(R.raw.i_surrender_all)

        val musicNum = musicList.size
        // nextInt(7) yields 0 to 6, so the same hymn can be picked twice in a row.
        val selected = Random.nextInt(musicNum)
        val musicToPlay = musicList.get(selected)
        // Frees the previous player before replacing it, so calling playMusic mid-hymn drops that
        // hymn.
        audioPlayer?.release()
        // create can return null, which is why the listeners are set through a safe call.
        audioPlayer = MediaPlayer.create(this, musicToPlay)
        audioPlayer?.let {
            it.setOnPreparedListener {
                System.out.println("Ready to go")
            }
            // Each finished hymn calls playMusic, which picks a new random hymn and writes
            // "Speaker" as true again.
            it.setOnCompletionListener {
                playMusic()
            }
        }
    }

    fun playMusic() {
        val toolbar = findViewById<Toolbar>(R.id.topToolbar)
        // The first menu item must be the speaker, since its icon is changed by position.
        toolbar.menu.getItem(0).setIcon(R.drawable.ic_volume_on_black_24dp)
        hasSound = true
        selectMusic()
        // The start waits one second and acts on whichever player audioPlayer holds at that
        // moment.
        Handler().postDelayed({
            audioPlayer?.start()
        }, 1000)
        val prefs = this.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("Speaker", hasSound).apply()

    }

    fun stopMusic() {
        val toolbar = findViewById<Toolbar>(R.id.topToolbar)
        toolbar.menu.getItem(0).setIcon(R.drawable.ic_volume_off_black_24dp)
        hasSound = false
        // Stop keeps the player object; it is released by the next selectMusic or by onDestroy.
        audioPlayer?.stop()
        val prefs = this.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("Speaker", hasSound).apply()
    }
}
