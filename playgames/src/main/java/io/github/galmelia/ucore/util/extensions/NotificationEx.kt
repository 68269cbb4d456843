/*
 * Notification helpers: a check for SDK versions below Android 12 (S), a fixed true for channel
 * creation, the app's notifications-enabled flag, and RemoteViews int setters.
 */
package io.github.galmelia.ucore.util.extensions

import android.content.Context
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationManagerCompat

fun isFlexibleSystemNotifications(): Boolean {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
}

fun isNeedCreateNotificationChannel(): Boolean {
    return true
}

fun Context.areNotificationsEnabled(): Boolean {
    return NotificationManagerCompat.from(this).areNotificationsEnabled()
}

fun RemoteViews.setBackgroundColor(viewId: Int, color: Int) {
    // RemoteViews stores only the method name and value here, and calls that method on the target
    // view when the views are applied.
    setInt(viewId, "setBackgroundColor", color)
}

fun RemoteViews.setColorFilter(viewId: Int, color: Int) {
    setInt(viewId, "setColorFilter", color)
}
