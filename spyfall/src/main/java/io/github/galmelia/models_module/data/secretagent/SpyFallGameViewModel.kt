package io.github.galmelia.models_module.data.secretagent

import android.os.Parcelable

import com.evlarix.ccore.util.locale.LanguageType

import io.github.galmelia.models_module.AppThemeColor
import io.github.galmelia.models_module.R
import io.github.galmelia.models_module.data.GameViewModel
import io.github.galmelia.models_module.rule.RuleModel
import io.github.galmelia.models_module.user.GameType

import java.io.Serializable

import kotlinx.android.parcel.Parcelize

/**
 * Every game setting is fixed in the superclass call, so only ser varies between instances.
 * Equality and parceling use primary-constructor properties alone, so they depend on ser only.
 * maxPeopleCount of Int.MAX_VALUE leaves no real upper bound; only the minimum of three players limits
 * the count.
 */
@Parcelize
data class SpyFallGameViewModel(
    val ser: String? = null
) : GameViewModel(
    gameType = GameType.SPY_FALL,
    languages = listOf(LanguageType.ENG, LanguageType.RUS),
    appStoreLink = "https://play.google.com/store/apps/details?id=com.example.spyfall",
    name = R.string.GAME_NAME_SPY_FALL,
    description = R.string.GAME_DESCRIPTION_SPY_FALL,
    minPeopleCount = 3,
    maxPeopleCount = Int.MAX_VALUE,
    rules = listOf(
        RuleModel(R.string.SPY_FALL_RULE_TITLE_1, R.string.SPY_FALL_RULE_DESCRIPTION_1),
        RuleModel(R.string.SPY_FALL_RULE_TITLE_2, R.string.SPY_FALL_RULE_DESCRIPTION_2),
        RuleModel(R.string.SPY_FALL_RULE_TITLE_3, R.string.SPY_FALL_RULE_DESCRIPTION_3),
        RuleModel(R.string.SPY_FALL_RULE_TITLE_4, R.string.SPY_FALL_RULE_DESCRIPTION_4)
    ),
    emptyList(),
    false,
    defaultAppThemeColor = AppThemeColor.MARGO
) , Serializable, Parcelable
