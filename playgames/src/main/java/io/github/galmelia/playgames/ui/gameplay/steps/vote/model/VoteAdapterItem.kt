package io.github.galmelia.playgames.ui.gameplay.steps.vote.model

import io.github.galmelia.playgames.ui.gameplay.steps.players.model.PlayerUiModel
import io.github.galmelia.ucore.views.recycler.model.BaseAdapterModel

/** A player in the vote with the votes given to them this round; keyed by the player's uuid. */
data class VoteAdapterItem(val player: PlayerUiModel, var votes: Int = 0) : BaseAdapterModel<String> {
    override val viewType = 0
    override val selectable = true
    override fun uniqueData() = player.uuid
}
