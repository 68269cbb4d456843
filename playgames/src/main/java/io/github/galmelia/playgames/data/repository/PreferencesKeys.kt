/*
 * Preference keys of the game's state and settings, with the value each key reads as while
 * nothing is stored. The defaults of the round's settings lie within AppConstants.Restrictions.
 */
package io.github.galmelia.playgames.data.repository

import io.github.galmelia.playgames.AppConstants
import io.github.galmelia.playgames.domain.repository.CacheRepository

/**
 * Holds the name of a CacheRepository.FlowStep constant; the default is COLLECTIONS_SCREEN's name,
 * so renaming a FlowStep constant leaves strings already stored no longer matching it.
 */
internal const val SP_FLOW_STEP = "SP_FLOW_STEP"
internal val SP_FLOW_STEP_DEFAULT_VALUE = CacheRepository.FlowStep.COLLECTIONS_SCREEN.name
internal const val SP_DISCUSSION_PASS_MILLIS = "SP_DISCUSSION_PASS_MILLIS"
internal const val SP_DISCUSSION_PASS_MILLIS_DEFAULT_VALUE = 0L
/**
 * Neither points key has a default declared in this file.
 */
internal const val SP_POINTS_FOR_CIVILIAN = "SP_POINTS_FOR_CIVILIAN"
internal const val SP_POINTS_FOR_SPIES = "SP_POINTS_FOR_SPIES"

/**
 * The REC_ pair and the plain pair below start from the same defaults: MIN_SPIES_COUNT spies and
 * 10 for the round time, counted in minutes for SP_ROUND_TIME_IN_MINUTES.
 */
internal const val SP_REC_SPIES_COUNT = "SP_REC_SPIES_COUNT"
internal const val SP_REC_SPIES_COUNT_DEFAULT_VALUE = AppConstants.Restrictions.MIN_SPIES_COUNT
internal const val SP_REC_ROUND_TIME_COUNT = "SP_REC_ROUND_TIME_COUNT"
internal const val SP_REC_ROUND_TIME_COUNT_DEFAULT_VALUE = 10L
internal const val SP_SPIES_COUNT = "SP_SPIES_COUNT"
internal const val SP_SPIES_COUNT_DEFAULT_VALUE = AppConstants.Restrictions.MIN_SPIES_COUNT
internal const val SP_ROUND_TIME_IN_MINUTES = "SP_ROUND_TIME_IN_MINUTES"
internal const val SP_ROUND_TIME_IN_MINUTES_DEFAULT_VALUE = 10L

internal const val SP_CURRENT_LOCATION = "SP_CURRENT_LOCATION"
internal const val SP_CURRENT_LOCATION_DEFAULT_VALUE = ""
/**
 * Unlike SP_CURRENT_LOCATION, this key has no default declared here.
 */
internal const val SP_CURRENT_LOCATION_ISOMETRIC_RES = "SP_CURRENT_LOCATION_ISOMETRIC_RES"
