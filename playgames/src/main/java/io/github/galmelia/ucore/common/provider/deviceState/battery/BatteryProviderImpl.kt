/*
 * Listens for battery change broadcasts on an activity and passes each reading to the single
 * callback stored by register. unregister clears that callback and detaches the receiver.
 */
package io.github.galmelia.ucore.common.provider.deviceState.battery

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.core.content.ContextCompat
import javax.inject.Inject

class BatteryProviderImpl @Inject constructor(private val context: Context) : BatteryProvider {

    /**
     * Holds one callback at a time. A second register replaces the first, and while the field is
     * null, readings are dropped.
     */
    private var callback: BatteryProvider.DataUpdateCallback? = null

    override val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Temperature is reported in tenths of a degree
            val temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f
            // A missing extra gives 0.
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)

            callback?.onBatteryUpdate(BatteryProvider.Data(level, temperature))
        }
    }

    override fun register(activity: Activity, callback: BatteryProvider.DataUpdateCallback) {
        this.callback = callback

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the last status
        // right away.
        ContextCompat.registerReceiver(
            activity,
            broadcastReceiver,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED),
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    /**
     * Must follow a register on the same activity. unregisterReceiver throws
     * IllegalArgumentException for a receiver that isn't registered.
     */
    override fun unregister(activity: Activity) {
        this.callback = null
        activity.unregisterReceiver(broadcastReceiver)
    }
}
