/*
 * Exposes the device's ANDROID_ID as the device identifier, read once when constructed.
 */
package com.evlarix.ccore.deviceinfo

import android.content.Context
import android.provider.Settings

class DeviceInfo(context: Context) : IDeviceInfo {
    override val deviceId: String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
