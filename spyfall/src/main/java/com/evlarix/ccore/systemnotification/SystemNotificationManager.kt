/*
 * Builds and posts a system notification, adding only the non-empty text fields, an optional
 * action and the default notification sound. All notifications share one channel, which on Android
 * O and later is created with high importance before each post.
 */
package com.evlarix.ccore.systemnotification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import org.koin.core.component.KoinComponent

class SystemNotificationManager(private val context: Context) : KoinComponent {

    companion object {
        const val CHANNEL_ID = "APPLICATION_CHANNEL_ID"
    }

    private var manager: NotificationManager? =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

    fun show(data: SystemNotificationData) {
        // setChannelId below overrides the channel given here, so data.id matters only as the
        // notification ID.
        val builder = NotificationCompat.Builder(context, data.id.toString())

        if (!data.title.isNullOrEmpty()) {
            builder.setContentTitle(data.title)
        }

        if (!data.message.isNullOrEmpty()){
            builder.setContentText(data.message)
                .setStyle(NotificationCompat.BigTextStyle().bigText(data.message))
        }

        // Without a small icon the platform refuses the notification, so its default app icon
        // stands in.
        builder.setSmallIcon(data.smallIcon ?: android.R.drawable.sym_def_app_icon)

        if (data.action != null){
            builder.addAction(data.action.icon, data.action.text, data.action.pendingIntent)
            // Tapping the notification body fires the same intent as the action button.
            builder.setContentIntent(data.action.pendingIntent)
        }

        builder.setChannelId(CHANNEL_ID)
        builder.setAutoCancel(data.autoCancel)
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(
                    CHANNEL_ID,
                    data.notificationChannelName,
                    NotificationManager.IMPORTANCE_HIGH
                )
            // Creating an existing channel again only updates its name, so the latest caller's
            // name wins.
            manager?.createNotificationChannel(notificationChannel)
        }

        // Posting again with the same id replaces the earlier notification.
        manager?.notify(data.id, builder.build())
    }
}
