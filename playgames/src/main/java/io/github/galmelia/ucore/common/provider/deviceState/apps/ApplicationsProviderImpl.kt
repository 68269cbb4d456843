/*
 * Lists installed apps through the context's PackageManager and skips the entries excluded by the
 * two flags. Each remaining app becomes an ApplicationData with its label and icon loaded. The
 * result is a new list, in the order PackageManager returns the apps.
 */
package io.github.galmelia.ucore.common.provider.deviceState.apps

import android.content.Context
import android.content.pm.PackageManager
import io.github.galmelia.ucore.util.extensions.isCurrentApplication
import io.github.galmelia.ucore.util.extensions.isSystemPackage
import javax.inject.Inject

class ApplicationsProviderImpl @Inject constructor(
    private val context: Context
) : ApplicationsProvider {

    override fun getInstalledApplications(
        includeSystemApps: Boolean,
        includeCurrentApp: Boolean
    ): List<ApplicationData> {
        val list = mutableListOf<ApplicationData>()
        // apply makes the PackageManager the receiver, so inside the loop, this is the manager
        // passed to loadLabel and loadIcon.
        context.packageManager.apply {
            getInstalledApplications(PackageManager.GET_META_DATA)
                .forEach {
                    // return@forEach skips only this entry, like continue. When both flags are
                    // true, nothing is filtered.
                    if (!includeSystemApps && it.isSystemPackage()) return@forEach
                    if (!includeCurrentApp && it.packageName.isCurrentApplication(context)) return@forEach

                    // The label and icon are loaded eagerly for every kept app, so the cost grows
                    // with the number of packages. No matches yields an empty list.
                    list.add(
                        ApplicationData(
                            appName = it.loadLabel(this).toString(),
                            packageName = it.packageName,
                            icon = it.loadIcon(this)
                        )
                    )
                }
        }
        return list
    }
}
