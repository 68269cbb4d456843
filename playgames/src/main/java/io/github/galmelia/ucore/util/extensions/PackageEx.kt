/*
 * Tells whether an installed app carries the system flag, and whether a package name, given
 * directly or from ApplicationInfo, equals the context's own package.
 */
package io.github.galmelia.ucore.util.extensions

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * Является ли приложение системным
 * */
fun ApplicationInfo.isSystemPackage(): Boolean {
    // Only the FLAG_SYSTEM bit is tested; other flags do not affect the result.
    return flags and ApplicationInfo.FLAG_SYSTEM != 0
}


/**
 * Этот пакет является пакетом текущего приложения.
 */
fun ApplicationInfo.isCurrentApplication(context: Context): Boolean {
    return packageName.isCurrentApplication(context)
}

/**
 * Этот адрес пакета является адресом пакета текущего приложения.
 */
fun String.isCurrentApplication(context: Context): Boolean {
    return this == context.packageName
}
