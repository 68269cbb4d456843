package io.github.galmelia.playgames.domain.repository

import androidx.lifecycle.LiveData
import io.github.galmelia.playgames.utils.configuration.ConfigurationResponse

/**
 * The round's settings (spies count, round time), the values recommended for the current players,
 * and the app's configuration.
 */
interface ConfigurationRepository {
    val recSpiesCountLiveData: LiveData<Int>
    val recRoundTimeLiveData: LiveData<Long>
    val spiesCountLiveData: LiveData<Int>
    val roundTimeInMinutesLiveData: LiveData<Long>
    val spiesCountValue: Int
    val roundTimeInMinutesValue: Long

    fun clearConfiguration()

    fun decrementSpiesCount()

    suspend fun incrementSpiesCount()

    fun decrementRoundTimeInMinutes()

    fun incrementRoundTimeInMinutes()

    suspend fun updateRecommendations()

    suspend fun getConfigurationResponse(): ConfigurationResponse
}
