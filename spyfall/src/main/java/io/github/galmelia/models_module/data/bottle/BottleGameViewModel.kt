/*
 * Describes one game as a parcelable data class. Every value handed to GameViewModel is a
 * constant, so all instances carry the same SPIN_THE_BOTTLE data and differ only in their optional
 * ser string.
 */
package io.github.galmelia.models_module.data.bottle

import com.evlarix.ccore.util.locale.LanguageType

import io.github.galmelia.models_module.AppThemeColor
import io.github.galmelia.models_module.R
import io.github.galmelia.models_module.data.GameViewModel
import io.github.galmelia.models_module.rule.RuleModel
import io.github.galmelia.models_module.user.GameType

import java.io.Serializable

import kotlinx.android.parcel.Parcelize

import android.os.Parcelable

/**
 * Arguments reach GameViewModel by position, so their order must match its constructor. Both 2 and
 * Int.MAX_VALUE are Int, as are the two string ids, so swapping either pair would still compile.
 * Parcelize and the generated equals, hashCode and copy cover only ser.
 */
@Parcelize
data class BottleGameViewModel(
    val ser: String? = null
) : GameViewModel(
    GameType.SPIN_THE_BOTTLE,
    listOf(LanguageType.ENG, LanguageType.RUS),
    "https://play.google.com/store/apps/details?id=com.example.spinthebottle",
    R.string.GAME_NAME_BOTTLE,
    R.string.GAME_DESCRIPTION_BOTTLE,
    2,
    Int.MAX_VALUE,
    listOf(
        RuleModel(
            R.string.BOTTLE_RULE_TITLE_1,
            R.string.BOTTLE_RULE_DESCRIPTION_1
        ),
        RuleModel(
            R.string.BOTTLE_RULE_TITLE_2,
            R.string.BOTTLE_RULE_DESCRIPTION_2
        ),
        RuleModel(
            R.string.BOTTLE_RULE_TITLE_3,
            R.string.BOTTLE_RULE_DESCRIPTION_3
        ),
        RuleModel(
            R.string.BOTTLE_RULE_TITLE_4,
            R.string.BOTTLE_RULE_DESCRIPTION_4
        ),
        RuleModel(
            R.string.BOTTLE_RULE_TITLE_5,
            R.string.BOTTLE_RULE_DESCRIPTION_5
        )
    ),
    emptyList(),
    false,
    AppThemeColor.VIRGINIA
), Serializable, Parcelable
