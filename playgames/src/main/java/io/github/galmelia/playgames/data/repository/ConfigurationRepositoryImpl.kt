/*
 * Manages the round settings (spies count and round time in minutes) and the recommended values
 * for both, all kept in preferences. The LiveData fields use the same keys and defaults as the
 * private properties. Increment and decrement methods change a value by one within its bounds,
 * with the spies cap taken from the player count in the database. updateRecommendations recomputes
 * the suggestions from that same count.
 */
package io.github.galmelia.playgames.data.repository

import androidx.lifecycle.LiveData
import io.github.galmelia.playgames.AppConstants
import io.github.galmelia.playgames.database.SpyDatabase
import io.github.galmelia.playgames.domain.repository.ConfigurationRepository
import io.github.galmelia.playgames.utils.configuration.ConfigurationProvider
import io.github.galmelia.playgames.utils.configuration.ConfigurationResponse
import io.github.galmelia.ucore.util.preferences.PreferencesUtils

internal class ConfigurationRepositoryImpl(
    spyDatabase: SpyDatabase,
    private val preferencesUtils: PreferencesUtils,
    private val configurationProvider: ConfigurationProvider
) : ConfigurationRepository {

    /**
     * The player list read through this DAO sets both the spies cap and the recommendations.
     */
    private val playersDao = spyDatabase.database.playersDao()

    private var recSpiesCount: Int
        get() = preferencesUtils.getIntData(SP_REC_SPIES_COUNT, SP_REC_SPIES_COUNT_DEFAULT_VALUE)
        set(value) = preferencesUtils.saveData(SP_REC_SPIES_COUNT, value)

    private var recRoundTime: Long
        get() = preferencesUtils.getLongData(
            SP_REC_ROUND_TIME_COUNT, SP_REC_ROUND_TIME_COUNT_DEFAULT_VALUE
        )
        set(value) = preferencesUtils.saveData(SP_REC_ROUND_TIME_COUNT, value)

    private var spiesCount: Int
        get() = preferencesUtils.getIntData(SP_SPIES_COUNT, SP_SPIES_COUNT_DEFAULT_VALUE)
        set(value) = preferencesUtils.saveData(SP_SPIES_COUNT, value)

    private var roundTimeInMinutes: Long
        get() = preferencesUtils.getLongData(
            SP_ROUND_TIME_IN_MINUTES, SP_ROUND_TIME_IN_MINUTES_DEFAULT_VALUE
        )
        set(value) = preferencesUtils.saveData(SP_ROUND_TIME_IN_MINUTES, value)

    /**
     * Uses the same key and default as recSpiesCount, which is the key that updateRecommendations
     * writes.
     */
    override val recSpiesCountLiveData: LiveData<Int> = preferencesUtils.intLiveData(
        SP_REC_SPIES_COUNT, SP_REC_SPIES_COUNT_DEFAULT_VALUE
    )

    override val recRoundTimeLiveData: LiveData<Long> = preferencesUtils.longLiveData(
        SP_REC_ROUND_TIME_COUNT, SP_REC_ROUND_TIME_COUNT_DEFAULT_VALUE
    )

    override val spiesCountLiveData: LiveData<Int> = preferencesUtils.intLiveData(
        SP_SPIES_COUNT, SP_SPIES_COUNT_DEFAULT_VALUE
    )

    override val roundTimeInMinutesLiveData: LiveData<Long> = preferencesUtils.longLiveData(
        SP_ROUND_TIME_IN_MINUTES, SP_ROUND_TIME_IN_MINUTES_DEFAULT_VALUE
    )

    override val spiesCountValue: Int
        get() = spiesCount

    override val roundTimeInMinutesValue: Long
        get() = roundTimeInMinutes

    /**
     * Only the spies count and round time go back to their defaults; the recommended values keep
     * their last computed values.
     */
    override fun clearConfiguration() {
        spiesCount = SP_SPIES_COUNT_DEFAULT_VALUE
        roundTimeInMinutes = SP_ROUND_TIME_IN_MINUTES_DEFAULT_VALUE
    }

    override fun decrementSpiesCount() {
        // Checks only the lower bound here; the upper bound for spies depends on the number of
        // players and is checked in incrementSpiesCount.
        if (spiesCount > AppConstants.Restrictions.MIN_SPIES_COUNT) {
            spiesCount -= 1
        }
    }

    override suspend fun incrementSpiesCount() {
        val currentSpiesCount = spiesCount
        // At most half of the players may be spies
        val maxSpiesCount = playersDao.getPlayers().size.floorDiv(2)

        // For example, 7 players give a cap of 3, so a count of 2 rises to 3 and a count of 3
        // stays. A count already above the cap is left as it is, not lowered.
        if (currentSpiesCount < maxSpiesCount) {
            spiesCount += 1
        }
    }

    override fun decrementRoundTimeInMinutes() {
        if (roundTimeInMinutes > AppConstants.Restrictions.MIN_ROUND_TIME_IN_MINUTES) {
            roundTimeInMinutes -= 1
        }
    }

    /**
     * Stops at MAX_ROUND_TIME_IN_MINUTES, just as the decrement stops at the MIN constant.
     */
    override fun incrementRoundTimeInMinutes() {
        if (roundTimeInMinutes < AppConstants.Restrictions.MAX_ROUND_TIME_IN_MINUTES) {
            roundTimeInMinutes += 1
        }
    }

    override suspend fun updateRecommendations() {
        with(playersDao.getPlayers().size) {
            // For example, 8 players give 2 spies and 15 minutes; any count outside 3..12,
            // including fewer than 3 players, gets 3 spies and 20 minutes.
            recSpiesCount = when (this) {
                in 3..6 -> 1
                in 7..12 -> 2
                else -> 3
            }
            recRoundTime = when (this) {
                in 3..6 -> 10L
                in 7..12 -> 15L
                else -> 20L
            }
        }
    }

    /**
     * Passes the call straight to the provider; nothing from the response is stored here.
     */
    override suspend fun getConfigurationResponse(): ConfigurationResponse =
        configurationProvider.fetchConfiguration()
}
