/*
 * The base of the game steps' screens: on creation the step is stored as the game's flow step,
 * and setupToolbar shows the step's header with the back icon, over a blurred bar when asked.
 */
package io.github.galmelia.playgames.ui.gameplay.steps

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.domain.repository.CacheRepository
import io.github.galmelia.playgames.ui.base.fragment.SpyBaseFragment
import io.github.galmelia.playgames.ui.gameplay.view.GamePlayActivity

abstract class GamePlayBaseFragment<VM : GamePlayBaseViewModel, VB : ViewBinding> : SpyBaseFragment<VM, VB>() {

    abstract val flowStep: CacheRepository.FlowStep

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.saveFlowStep(flowStep)
        super.onViewCreated(view, savedInstanceState)
    }

    /** The steps set themselves up in initViews. */
    override fun onCreateScreen() = Unit

    fun setupToolbar(@StringRes headerRes: Int, withBlur: Boolean) {
        toolbar.build()
            .displayHeaderText(headerRes)
            .displayStartIcon(R.drawable.ic_back) { (requireActivity() as GamePlayActivity).popBackStackOrFinish() }
            .apply { if (withBlur) showBlur() else hideBlur() }
    }
}
