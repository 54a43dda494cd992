package com.daldaria.walkwithgod.ui.dailyReminder

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.icu.text.SimpleDateFormat
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Switch
import android.widget.TimePicker

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import com.daldaria.walkwithgod.R

import java.util.Calendar
import java.util.Date

/**
 * Screen for the daily reminder. The on/off state ("Reminder") and the time ("ReminderTime") are
 * stored in the "WalkWithGod" preferences. A repeating broadcast to AlarmReceiver is scheduled or
 * cancelled to match them.
 */
class DailyReminder : Fragment() {

    private lateinit var dailyReminderViewModel: DailyReminderViewModel
    var hasReminder: Boolean? = true
    /**
     * Shared by reminderSetting and scheduleAlarm. reminderSetting reads the saved time through it;
     * scheduleAlarm sets it to the next time the picked hour and minute come round.
     */
    val calendar = Calendar.getInstance()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dailyReminderViewModel =
            ViewModelProviders.of(this).get(DailyReminderViewModel::class.java)
        return inflater.inflate(R.layout.fragment_daily_reminder, container, false)
    }

    override fun onResume() {// This hides the top banner
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.hide()
    }

    override fun onPause() {
        super.onPause()
        // Saves and schedules or cancels on every pause, so leaving the screen by any route keeps
        // the choice.
        scheduleAlarm()
    }

    //simply hides the time picker by setting it to invisible
    fun hideTimePicker() {
        view!!.findViewById<TimePicker>(R.id.timePicker).visibility = View.INVISIBLE
    }

    //simply shows the time picker by setting it to visible
    fun unhideTimePicker() {
        view!!.findViewById<TimePicker>(R.id.timePicker).visibility = View.VISIBLE
    }

    //this function is focused on setting the status of the daily reminder switch, as well as
    //the time picker, to what the user set it.
    fun reminderSetting() {
        val sharedPref = context?.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)

        //this part gets the shared preferences from the user. If there are not shared preferences
        //(which can loosely mean a first-time user), it will set hasReminder to true.
        hasReminder = sharedPref?.getBoolean("Reminder", true)
        // A missing "Reminder" key reads as true, so a first visit starts with the reminder on.
        if (hasReminder == true) {
            view!!.findViewById<Switch>(R.id.dailyReminderSwitch).isChecked = true
            unhideTimePicker()
        }
        else{
            view!!.findViewById<Switch>(R.id.dailyReminderSwitch).isChecked = false
            hideTimePicker()
        }

        // this part checks whether notifications are enabled or not
        var areNotificationsEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        // Turns the reminder off and writes that to preferences, so the stored state matches
        // notifications that cannot be shown.
        if (!areNotificationsEnabled){
            disableDailyReminder()
            notificationDisabledAlert()
        }
        else{
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager =
                    context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val notificationChannel =
                    notificationManager.getNotificationChannel("WalkWithGodNotificationID")
                // The channel is null until NotificationUtils has created it; then only the
                // app-wide check above applies.
                if (notificationChannel != null) {
                    if (notificationChannel.importance == NotificationManager.IMPORTANCE_NONE) {
                        disableDailyReminder()
                        notificationDisabledAlert()
                    }
                }
            }
        }

        // this block of code will set the time picker widget into the time that was set by the user.
        // as of this moment, we are only able to store 24-hour time in shared preferences. Also,
        // we only get the the hour and the minutes.
        var time : String? = sharedPref?.getString("ReminderTime", null)
        // Null when no time was ever saved, or after switching off cleared it; the picker then
        // keeps its own default.
        if (time != null){
            // Must use the same pattern scheduleAlarm writes, e.g. "07:05".
            var sdf = SimpleDateFormat("HH:mm")
            var date: Date = sdf.parse(time)
            calendar.time = date
            view!!.findViewById<TimePicker>(R.id.timePicker).hour = calendar.get(Calendar.HOUR_OF_DAY)
            view!!.findViewById<TimePicker>(R.id.timePicker).minute = calendar.get(Calendar.MINUTE)
        }
    }

    /**
     * Also saves the off state, so the next visit starts with the switch off.
     */
    fun disableDailyReminder(){
        view!!.findViewById<Switch>(R.id.dailyReminderSwitch).isChecked = false
        hasReminder = false
        var sharedPref = context?.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
        val editor = sharedPref?.edit()
        editor?.putBoolean("Reminder", false)?.apply()
        hideTimePicker()
    }

    // This function will simply open a prompt to alert the user that notifications are not enabled
    // for the app
    fun notificationDisabledAlert(){
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        val dialog: AlertDialog
        // Set the alert dialog message
        builder.setMessage(
            "Please enable Notifications " +
                    "in your device's Settings to use the Daily Reminder.")

            .setPositiveButton("OK",
                { _, _ ->
                    openAppNotificationSettings(requireContext())
                })

            // Set the cancel button
            .setNegativeButton("Cancel",
                { dialog, _ -> dialog.dismiss() })
        dialog = builder.create()

        // Now, display the alert dialog
        dialog.setTitle("Daily Reminder Disabled")
        dialog.show()
    }

    // This is a function that opens up the notification settings for the app
    @SuppressLint("NewApi")
    fun openAppNotificationSettings(context: Context)
    {
        val intent = Intent()
        // The per-app notification settings screen exists from API 26; older versions open the app
        // details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(
                Settings.EXTRA_APP_PACKAGE,
                context.packageName
            )
        } else {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse(
                "package:" + context.packageName
            )
        }
        context.startActivity(intent)
    }

    private fun scheduleAlarm() {
        // Reads the switch rather than hasReminder, so the visible state decides.
        if (view!!.findViewById<Switch>(R.id.dailyReminderSwitch).isChecked){
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.set(Calendar.HOUR_OF_DAY, view!!.findViewById<TimePicker>(R.id.timePicker).hour)
            calendar.set(Calendar.MINUTE, view!!.findViewById<TimePicker>(R.id.timePicker).minute)
            // A time already gone today first fires tomorrow.
            if (calendar.timeInMillis <= System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_MONTH, 1)

            //saving the shared preferences for the time
            val sdf = SimpleDateFormat("HH:mm")
            // e.g. 7:05 pm is stored as "19:05".
            val strDate = sdf.format(calendar.time)

            // here, we save the time set by the user (in string format)
            val sharedPref = context?.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
            val editor = sharedPref?.edit()
            editor?.putString("ReminderTime", strDate)?.apply()

            // This part will set the notification to be repeated every 24 hours (every day).
            val alarmManager = activity?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(activity, AlarmReceiver::class.java)
            // Request code 0 and the same target match any earlier PendingIntent, so
            // FLAG_UPDATE_CURRENT reuses it and rescheduling replaces the alarm rather than adding
            // one.
            val pendingIntent = PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            // First fires at calendar.timeInMillis, then every 24 hours; from API 19 repeating
            // alarms are inexact.
            alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                AlarmManager.INTERVAL_DAY,
                pendingIntent
            )
        }
        else{
            //saving the shared preferences for the time
            val sharedPref = context?.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
            val editor = sharedPref?.edit()
            // A null value removes the key, so reminderSetting reads null next time.
            editor?.putString("ReminderTime", null)?.apply()


            val alarmManager = activity?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val myIntent = Intent(activity, AlarmReceiver::class.java)
            // same request code as the scheduled alarm so that it is matched and cancelled
            val pendingIntent = PendingIntent.getBroadcast(activity, 0, myIntent, 0)
            alarmManager.cancel(pendingIntent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the listener is attached, so restoring the switch does not trigger the
        // listener's preference writes.
        reminderSetting()

        // This is the part where the daily reminder is switched on or off
        this.view!!.findViewById<Switch>(R.id.dailyReminderSwitch).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                hasReminder = true
                val sharedPref = context?.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
                val editor = sharedPref?.edit()
                editor?.putBoolean("Reminder", true)?.apply()
                unhideTimePicker()
            } else {
                hasReminder = false
                val sharedPref = context?.getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
                val editor = sharedPref?.edit()
                editor?.putBoolean("Reminder", false)?.apply()
                hideTimePicker()
            }
        }

        this.view!!.findViewById<Button>(R.id.exitButton).setOnClickListener {
            // Navigating away also pauses the fragment, which schedules again; with the same
            // PendingIntent this replaces the alarm instead of adding a second.
            scheduleAlarm()
            findNavController().navigate(R.id.toNavigationHome)
        }
    }

}
