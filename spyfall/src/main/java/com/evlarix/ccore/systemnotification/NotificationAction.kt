/*
 * Describes one notification button: its icon, its label and the intent fired on tap.
 */
package com.evlarix.ccore.systemnotification

import android.app.PendingIntent

data class NotificationAction(
    val icon: Int = 0,
    val text: String,
    val pendingIntent: PendingIntent
)
