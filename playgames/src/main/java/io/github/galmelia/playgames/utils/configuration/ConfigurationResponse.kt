package io.github.galmelia.playgames.utils.configuration

/**
 * The app's configuration: the version code and name of the latest release in the store.
 */
data class ConfigurationResponse(
    val pmVersionCode: Int?,
    val pmVersionName: String?,
)
