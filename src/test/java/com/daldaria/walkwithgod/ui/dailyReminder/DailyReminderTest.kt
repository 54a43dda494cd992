/*
 * Tests the Daily Reminder screen through Robolectric's AlarmManager and NotificationManager
 * shadows. setReminder opens the screen, sets the time picker and returns Home, because leaving
 * the screen saves "ReminderTime" and schedules the alarm. Other tests check that turning the
 * switch off cancels the alarm. They also check that disabled notifications turn the reminder off
 * and offer a way to the system settings. Firing the alarm must post a notification in the saved
 * language that opens MainActivity.
 */
package com.daldaria.walkwithgod.ui.dailyReminder

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.Switch
import android.widget.TimePicker
import androidx.navigation.fragment.NavHostFragment
import com.daldaria.walkwithgod.AppTest
import com.daldaria.walkwithgod.MainActivity
import com.daldaria.walkwithgod.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Calendar

class DailyReminderTest : AppTest() {
    /**
     * These are getters, so each access reads the current activity's services. scheduledAlarms
     * lists only alarms that are still set.
     */
    private val alarms get() = shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms
    private val notifications get() = shadowOf(activity.getSystemService(NotificationManager::class.java))
    private fun reminderView() = shown().requireView()
    private fun reminderSwitch() = reminderView().findViewById<Switch>(R.id.dailyReminderSwitch)

    private fun setReminder(hour: Int, minute: Int) {
        tab(R.id.navigation_daily_reminder)
        reminderView().findViewById<TimePicker>(R.id.timePicker).apply {
            this.hour = hour
            this.minute = minute
        }
        tab(R.id.navigation_home)
    }

    @Test
    fun leavingTheScreenSchedulesOneDailyAlarmAtTheNextChosenTime() {
        launch()
        tab(R.id.navigation_daily_reminder)
        // The reminder starts switched on, with the picker visible.
        assertTrue(reminderSwitch().isChecked)
        assertEquals(View.VISIBLE, reminderView().findViewById<View>(R.id.timePicker).visibility)

        // Midnight has already gone today, and 19:30 is set after a saved time was read.
        for ((hour, minute) in listOf(0 to 0, 19 to 30)) {
            setReminder(hour, minute)
            // The time is stored as zero-padded text in the HH:mm pattern, so 0 and 0 become
            // "00:00".
            assertEquals("%02d:%02d".format(hour, minute), prefs.getString("ReminderTime", null))
            // single fails if an earlier alarm stays alongside the new one, so setting a new time
            // must replace the alarm.
            val alarm = alarms.single()
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
            // The trigger must be in the future and at most a day ahead. For 00:00, which has
            // already passed today, that means tomorrow's midnight.
            assertTrue(alarm.triggerAtTime - System.currentTimeMillis() in 1..AlarmManager.INTERVAL_DAY)
            val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
            assertEquals(hour to minute, at.get(Calendar.HOUR_OF_DAY) to at.get(Calendar.MINUTE))
            // The alarm's PendingIntent must target AlarmReceiver.
            assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        }
    }

    @Test
    fun switchingOffHidesThePickerAndCancelsTheAlarm() {
        launch()
        setReminder(7, 5)
        tab(R.id.navigation_daily_reminder)
        // performClick toggles the switch as a tap would.
        reminderSwitch().performClick()
        assertEquals(View.INVISIBLE, reminderView().findViewById<View>(R.id.timePicker).visibility)
        assertFalse(prefs.getBoolean("Reminder", true))
        tab(R.id.navigation_home)
        // Leaving the screen with the switch off must remove "ReminderTime" and cancel the alarm.
        assertNull(prefs.getString("ReminderTime", null))
        assertTrue(alarms.isEmpty())
        tab(R.id.navigation_daily_reminder)
        // The off state must remain after leaving and reopening the screen.
        assertFalse(reminderSwitch().isChecked)
    }

    @Test
    fun disabledNotificationsTurnTheReminderOffAndPointToTheSettings() {
        launch()
        // Notifications are disabled before the screen opens, so opening it must force the switch
        // and "Reminder" off.
        notifications.setNotificationsEnabled(false)
        tab(R.id.navigation_daily_reminder)
        assertFalse(reminderSwitch().isChecked)
        assertFalse(prefs.getBoolean("Reminder", true))
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Daily Reminder Disabled", shadowOf(alert).title)
        // The positive button must open this app's notification settings, identified by the
        // package name extra.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(activity.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun exitGoesHome() {
        launch()
        tab(R.id.navigation_daily_reminder)
        // The exit button must navigate to Home.
        click(reminderView(), R.id.exitButton)
        assertEquals(R.id.navigation_home, NavHostFragment.findNavController(shown()).currentDestination!!.id)
    }

    @Test
    fun theAlarmPostsTheReminderInTheChosenLanguage() {
        launch()
        setReminder(7, 5)
        for ((language, message) in listOf(
            "English" to "Your new daily Bible inspiration is here!",
            "Tagalog" to "Narito ang iyong bagong pang-araw-araw na inspirasyon sa Bibliya!"
        )) {
            prefs.edit().putString("BibleLanguage", language).commit()
            // Sending the scheduled PendingIntent runs AlarmReceiver as if the alarm had fired.
            // The language is read when the alarm fires, not when it was scheduled.
            alarms.single().operation!!.send()
            idle()
            // single also shows that a second firing replaces the first notification, because
            // AlarmReceiver always posts under the fixed id 1.
            val notification = notifications.allNotifications.single()
            assertEquals("Walk With God", shadowOf(notification).contentTitle)
            assertEquals(message, shadowOf(notification).contentText)
            // Tapping the notification must open MainActivity.
            val tap = shadowOf(notification.contentIntent)
            assertTrue(tap.isActivityIntent)
            assertEquals(MainActivity::class.java.name, tap.savedIntent.component!!.className)
        }
    }
}
