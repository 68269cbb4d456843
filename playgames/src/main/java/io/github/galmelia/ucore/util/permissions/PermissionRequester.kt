/*
 * Runs a callback once a permission or battery-optimization exemption is in place, and otherwise
 * sends the user to the system prompt or settings through the caller's ActivityResultLauncher,
 * whose result the caller must handle. Notification requests check whether notifications are
 * already enabled. On Android 13 and later they then hand off to requestPermission with
 * POST_NOTIFICATIONS. requestPermission either calls onGrant at once or launches the request.
 */
package io.github.galmelia.ucore.util.permissions

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import io.github.galmelia.ucore.util.extensions.areNotificationsEnabled

object PermissionRequester {

    @SuppressLint("BatteryLife")
    fun requestBatteryOptimizationPermission(context: Context, launcher: ActivityResultLauncher<Intent>, onGrant: () -> Unit){
        if (context.isIgnoreBatteryOptimizations()){
            onGrant()
        }else {
            val intent = Intent()
            val packageName = context.packageName
            intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            intent.data = Uri.parse("package:$packageName")

            // The user's choice comes back through the launcher's callback, not through onGrant.
            launcher.launch(intent)
        }
    }

    fun requestNotificationsPermission(
        activity: Activity,
        launcher: ActivityResultLauncher<String>,
        onGrant: () -> Unit,
        onDeniedPermanently: () -> Unit
    ){
        if (activity.areNotificationsEnabled()){
            onGrant()
        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermission(activity, Manifest.permission.POST_NOTIFICATIONS, launcher, onGrant)
            }else{
                // Below Android 13 there is no runtime notification permission to request, so a
                // disabled state goes straight to onDeniedPermanently.
                onDeniedPermanently()
            }
        }
    }

    fun requestPermission(
        activity: Activity,
        permission: String,
        launcher: ActivityResultLauncher<String>,
        onGrant: () -> Unit
    ){
        when {
            ContextCompat.checkSelfPermission(
                activity,
                permission
            ) == PackageManager.PERMISSION_GRANTED -> {
                onGrant()
            }
            else -> {
                // Also when the permission was denied once, it can still be requested. The outcome
                // arrives through the launcher's registered callback, not through onGrant.
                launcher.launch(permission)
            }
        }
    }
}
