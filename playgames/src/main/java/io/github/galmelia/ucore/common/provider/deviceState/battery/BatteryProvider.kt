/*
 * Defines a battery status source: register attaches a receiver to an activity and forwards level
 * and temperature readings to a callback until unregister is called.
 */
package io.github.galmelia.ucore.common.provider.deviceState.battery

import android.app.Activity
import android.content.BroadcastReceiver

interface BatteryProvider {

    val broadcastReceiver: BroadcastReceiver

    fun interface DataUpdateCallback {
        fun onBatteryUpdate(data: Data)
    }

    fun register(activity: Activity, callback: DataUpdateCallback)

    fun unregister(activity: Activity)

    data class Data(val level: Int, val temperature: Float)
}
