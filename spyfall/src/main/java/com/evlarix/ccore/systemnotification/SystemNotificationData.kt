/*
 * Input for one notification; the manager skips or defaults a null title, message or icon.
 */
package com.evlarix.ccore.systemnotification

data class SystemNotificationData(
    val id: Int = 0,
    val title: String? = null,
    val message: String? = null,
    val smallIcon: Int? = null,
    val autoCancel: Boolean = true,
    val notificationChannelName: String = "",
    val action: NotificationAction? = null
)
