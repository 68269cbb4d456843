/*
 * Runs a callback once a permission or battery-optimization exemption is in place, and otherwise
 * sends the user to the system prompt or settings. Notification requests check whether
 * notifications are already enabled. On Android 13 and later they then hand off to
 * requestPermission with POST_NOTIFICATIONS. requestPermission either calls onGrant at once,
 * reports a denial, or launches the caller's ActivityResultLauncher, whose result the caller must
 * handle.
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
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.github.galmelia.ucore.util.extensions.areNotificationsEnabled

object PermissionRequester {

    @SuppressLint("BatteryLife")
    fun requestBatteryOptimizationPermission(context: Context, onGrant: () -> Unit){
        if (context.isIgnoreBatteryOptimizations()){
            onGrant()
        }else {
            val intent = Intent()
            val packageName = context.packageName
            intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            intent.data = Uri.parse("package:$packageName")

            context.startActivity(intent)
            // onGrant runs right after the settings screen is started, without waiting for the
            // user's choice.
            onGrant()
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
                requestPermission(activity, Manifest.permission.POST_NOTIFICATIONS, launcher, onGrant, onDeniedPermanently)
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
        onGrant: () -> Unit,
        onDeniedPermanently: () -> Unit
    ){
        when {
            ContextCompat.checkSelfPermission(
                activity,
                permission
            ) == PackageManager.PERMISSION_GRANTED -> {
                onGrant()
            }
            // Reached only when the permission is not granted and the system says a rationale
            // should be shown; the launcher is not used in this case.
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) -> {
                onDeniedPermanently()
            }
            else -> {
                // The outcome of this request arrives through the launcher's registered callback,
                // not through onGrant.
                launcher.launch(permission)
            }
        }
    }
}
