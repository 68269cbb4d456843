/*
 * Answers whether the device's API level is at least a given release, one helper per release, all
 * delegating to a single inclusive comparison against Build.VERSION.SDK_INT.
 */
package io.github.galmelia.ucore.util.version

import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast

object VersionUtils {

    /**
     * The annotation tells lint that a true result guarantees this API level, so code guarded by
     * the helper needs no extra version check.
     */
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.JELLY_BEAN)
    fun hasJellyBean(): Boolean {
        return hasVersion(Build.VERSION_CODES.JELLY_BEAN)
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.KITKAT)
    fun hasKitKat(): Boolean {
        return hasVersion(Build.VERSION_CODES.KITKAT)
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.LOLLIPOP)
    fun hasLollipop(): Boolean {
        return hasVersion(Build.VERSION_CODES.LOLLIPOP)
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.M)
    fun hasMarshmallow(): Boolean {
        return hasVersion(Build.VERSION_CODES.M)
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.N)
    fun hasNougat(): Boolean {
        return hasVersion(Build.VERSION_CODES.N)
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.O)
    fun hasOreo(): Boolean {
        return hasVersion(Build.VERSION_CODES.O)
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.P)
    fun hasPie(): Boolean {
        return hasVersion(Build.VERSION_CODES.P)
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.Q)
    fun hasAndroid10(): Boolean {
        return hasVersion(Build.VERSION_CODES.Q)
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.HONEYCOMB)
    fun hasHoneycomb(): Boolean {
        return hasVersion(Build.VERSION_CODES.HONEYCOMB)
    }

    /**
     * The comparison is inclusive: on API 28, hasPie is true and hasAndroid10 is false.
     */
    private fun hasVersion(version: Int) = Build.VERSION.SDK_INT >= version
}
