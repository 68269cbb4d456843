/*
 * Holds one installed app's display label, package name and loaded icon.
 */
package io.github.galmelia.ucore.common.provider.deviceState.apps

import android.graphics.drawable.Drawable

data class ApplicationData(
    val appName: String,
    val packageName: String,
    val icon: Drawable
)
