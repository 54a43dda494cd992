/*
 * Builds the daily reminder notification on top of a wrapped Context. On Android O and later,
 * constructing an instance registers a high-importance channel, so builders it returns post on
 * that channel. getManager fetches the NotificationManager once and caches it. The message text
 * follows the saved BibleLanguage preference, read again on every build.
 */
package com.daldaria.walkwithgod.ui.dailyReminder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.daldaria.walkwithgod.MainActivity
import com.daldaria.walkwithgod.R

class NotificationUtils: ContextWrapper {
    val MYCHANNEL_ID = "WalkWithGodNotificationID"
    val MYCHANNEL_NAME = "WalkWithGodNotification"
    private var _manager: NotificationManager? = null
    
    

    constructor(base: Context) : super(base) {
        if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannels()
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun createChannels() {
        val notificationChannel = NotificationChannel(MYCHANNEL_ID, MYCHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
        notificationChannel.enableVibration(true)
        notificationChannel.setShowBadge(true)

        getManager().createNotificationChannel(notificationChannel)
    }
    /**
     * Asks for the system service only on the first call and reuses the cached manager afterwards,
     * including the call from createChannels during construction.
     */
    fun getManager(): NotificationManager {
        if (_manager == null) {
            _manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return _manager as NotificationManager
    }

    fun getNotificationBuilder(): NotificationCompat.Builder {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent = PendingIntent.getActivity(this, 0 ,intent ,0)

        val sharedPref = getSharedPreferences("WalkWithGod", Context.MODE_PRIVATE)
        // A missing preference counts as English; any stored value other than exactly "English"
        // selects the second message.
        var language: String? = sharedPref?.getString("BibleLanguage", "English")
        var message: String = ""
        if (language == "English"){
            message = "Your new daily Bible inspiration is here!"
        }
        else {
            message = "Narito ang iyong bagong pang-araw-araw na inspirasyon sa Bibliya!"
        }

        // The channel id must match the one registered in createChannels for the notification to
        // show on API 26 and later; auto-cancel removes it once tapped.
        return NotificationCompat.Builder(applicationContext, MYCHANNEL_ID)
            .setContentTitle("Walk With God")
            .setContentText(message)
            .setSmallIcon(R.drawable.ic_more_horiz_black_24dp)
            .setContentIntent(pendingIntent)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setAutoCancel(true)
    }
}
