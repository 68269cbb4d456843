/*
 * Shows the game's home card and sets up its action bar. The action bar gets the game name as its
 * title, a menu icon that opens the host's drawer and a rate-app icon. init fills the card's title
 * and description from the injected GameData and wires the play button to launch GameActivity.
 * bindHeader reads its views through requireView, so it works only once the fragment's view
 * exists.
 */
package io.github.galmelia.chilaxbooking

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import io.github.galmelia.actionbar_module.ActionBar
import io.github.galmelia.app_ui.AbstractBaseFragment
import io.github.galmelia.extensions_module.UiUtils
import io.github.galmelia.chilaxbooking.activity.GameActivity
import io.github.galmelia.chilaxbooking.gamedata.GameData
import io.github.galmelia.chilaxbooking.rateapp.RateAppClickListener

import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

class MainGameFragment : AbstractBaseFragment(), KoinComponent {

    companion object {
        @JvmStatic
        fun newInstance(): MainGameFragment = MainGameFragment()
    }

    override val layoutRes: Int = R.layout.fragment_main_game
    override val actionBarId: Int = io.github.galmelia.spyfall.R.id.actionbar

    override fun init() {
        // context is null while the fragment is detached, and then the header is left unbound.
        context?.let { bindHeader(it) }
    }

    override fun resolveActionbar(actionBar: ActionBar) {
        actionBar.clear()
        actionBar.setTitle(gameData.data.name)
        // Because of the safe cast, the menu icon does nothing when the host activity is not a
        // BaseActivity.
        actionBar.setLeftIcon(R.drawable.ic_menu, View.OnClickListener {
            (activity as? BaseActivity)?.openDrawer()
        })
        actionBar.setRightIcon(
            R.drawable.ic_favorite_unselected,
            RateAppClickListener(activity)
        )
        actionBar.dividerVisibility(View.GONE)
        actionBar.setVisibility(View.VISIBLE)
    }

    /**
     * Resolved from Koin lazily, on first access.
     */
    private val gameData: GameData by inject()

    private fun bindHeader(context: Context) = with(gameData.data) {
        UiUtils.setTextOrHide(
            requireView().findViewById<AppCompatTextView>(R.id.gameCardHeaderTitle),
            getString(name)
        )
        UiUtils.setTextOrHide(
            requireView().findViewById<AppCompatTextView>(R.id.gameCardHeaderDescription),
            getString(description)
        )

        requireView().findViewById<AppCompatButton>(R.id.gameCardPlayButton)
            .setOnClickListener {
                startActivity(Intent(context, GameActivity::class.java))
            }
    }
}
