package io.github.galmelia.playgames.utils.configuration

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the app's configuration from configuration.json, a data file shipped with the app beside
 * this class: no remote configuration service is named.
 */
class ConfigurationProvider {

    suspend fun fetchConfiguration(): ConfigurationResponse = withContext(Dispatchers.IO) {
        ConfigurationProvider::class.java.getResourceAsStream(CONFIGURATION_FILE)!!
            .reader()
            .use { Gson().fromJson(it, ConfigurationResponse::class.java) }
    }

    private companion object {
        const val CONFIGURATION_FILE = "configuration.json"
    }
}
