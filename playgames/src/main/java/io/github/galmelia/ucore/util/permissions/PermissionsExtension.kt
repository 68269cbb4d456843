/*
 * Context checks used before permission requests: whether the app may draw overlays and whether
 * the system exempts this package from battery optimizations.
 */
package io.github.galmelia.ucore.util.permissions

import android.content.Context
import android.os.PowerManager
import android.provider.Settings

fun Context.hasOverlayPermission() : Boolean{
    return Settings.canDrawOverlays(this)
}

fun Context.isIgnoreBatteryOptimizations(): Boolean {
    val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
    return powerManager.isIgnoringBatteryOptimizations(packageName)
}
