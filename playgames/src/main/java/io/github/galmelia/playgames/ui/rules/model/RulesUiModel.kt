/*
 * Fixed, ordered set of the ten rules pages, each pairing a header string, a message string and an
 * illustration drawable. Every entry keeps the default flags, so none is selectable and all share
 * view type 0. Its key for the adapter is the header string id, which differs for every entry.
 */
package io.github.galmelia.playgames.ui.rules.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.github.galmelia.playgames.R
import io.github.galmelia.ucore.views.recycler.model.BaseAdapterModel

internal enum class RulesUiModel(
    @StringRes val header: Int,
    @StringRes val description: Int,
    @DrawableRes val image: Int,
    override val selectable: Boolean = false,
    override val viewType: Int = 0,
) :
    BaseAdapterModel<Long> {
    /**
     * entries returns the constants in the order they are declared, so Rule1 comes first and
     * Rule10 last.
     */
    Rule1(
        header = R.string.RULES_1_HEADER,
        description = R.string.RULES_1_MESSAGE,
        image = R.drawable.isometric_rules_choose_location
    ),
    Rule2(
        header = R.string.RULES_2_HEADER,
        description = R.string.RULES_2_MESSAGE,
        image = R.drawable.isometric_rules_players
    ),
    Rule3(
        header = R.string.RULES_3_HEADER,
        description = R.string.RULES_3_MESSAGE,
        image = R.drawable.isometric_rules_settings
    ),
    Rule4(
        header = R.string.RULES_4_HEADER,
        description = R.string.RULES_4_MESSAGE,
        image = R.drawable.isometric_rules_role
    ),
    Rule5(
        header = R.string.RULES_5_HEADER,
        description = R.string.RULES_5_MESSAGE,
        image = R.drawable.isometric_rules_target
    ),
    Rule6(
        header = R.string.RULES_6_HEADER,
        description = R.string.RULES_6_MESSAGE,
        image = R.drawable.isometric_rules_timer
    ),
    Rule7(
        header = R.string.RULES_7_HEADER,
        description = R.string.RULES_7_MESSAGE,
        image = R.drawable.isometric_rules_voting_1
    ),
    Rule8(
        header = R.string.RULES_8_HEADER,
        description = R.string.RULES_8_MESSAGE,
        image = R.drawable.isometric_rules_voting_2
    ),
    Rule9(
        header = R.string.RULES_9_HEADER,
        description = R.string.RULES_9_MESSAGE,
        image = R.drawable.isometric_rules_civilian_win
    ),
    Rule10(
        header = R.string.RULES_10_HEADER,
        description = R.string.RULES_10_MESSAGE,
        image = R.drawable.isometric_rules_spy_win
    );

    /**
     * The Int resource id is widened to Long without change. For example, Rule1's key equals
     * R.string.RULES_1_HEADER, and because each rule uses a different header id, no two keys
     * collide.
     */
    override fun uniqueData(): Long = header.toLong()
}
