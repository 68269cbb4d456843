/*
 * Declares a lookup of installed applications, with flags that keep system apps and this app out
 * of the returned list.
 */
package io.github.galmelia.ucore.common.provider.deviceState.apps

interface ApplicationsProvider {

    /**
     * Get installed applications.
     *
     * @param includeSystemApps include system apps to final [List].
     * @param includeCurrentApp include current app to final [List].
     */
    fun getInstalledApplications(
        includeSystemApps: Boolean,
        includeCurrentApp: Boolean
    ): List<ApplicationData>
}
