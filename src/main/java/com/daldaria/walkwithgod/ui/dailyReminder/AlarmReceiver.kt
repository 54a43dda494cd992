package com.daldaria.walkwithgod.ui.dailyReminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the daily alarm that DailyReminder schedules and posts the reminder notification.
 */
class AlarmReceiver : BroadcastReceiver() {
    val NOTIFICATION_ID = 1

    override fun onReceive(context: Context, intent: Intent) {
        val notificationUtils = NotificationUtils(context)
        notificationUtils.getManager().notify(NOTIFICATION_ID, notificationUtils.getNotificationBuilder().build())
    }
}
