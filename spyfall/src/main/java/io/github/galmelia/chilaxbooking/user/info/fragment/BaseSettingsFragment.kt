/*
 * Builds a settings screen as a vertical list of titled blocks, with the subclass's game-specific
 * blocks first and the language and theme blocks after them. init builds the block list and sets
 * up the RecyclerView with a layout manager, a margin decoration and a SettingsBlockAdapter.
 * resolveActionbar clears the action bar, then sets a title, a back arrow that calls the
 * activity's back handling, and a visible divider. The layout and the action bar id reach the base
 * fragment through the overridden properties.
 */
package io.github.galmelia.chilaxbooking.user.info.fragment

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.thekhaeng.recyclerviewmargin.LayoutMarginDecoration

import io.github.galmelia.actionbar_module.ActionBar
import io.github.galmelia.app_ui.AbstractBaseFragment
import io.github.galmelia.chilaxbooking.R
import io.github.galmelia.chilaxbooking.gamedata.GameData

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

private val View.settingsBlocks: RecyclerView get() = findViewById(R.id.settingsBlocks)

abstract class BaseSettingsFragment : AbstractBaseFragment(), KoinComponent {

    private val gameData: GameData by inject()

    override fun init() {
        // If the fragment has no context, nothing is set up and the list stays empty.
        context?.let { context ->
            val blocks = mutableListOf<SettingBlock>(
                SettingBlock(
                    R.string.SETTINGS_CHOOSE_LANGUAGE,
                    LanguageSettingsView(context, gameData)
                ),
                SettingBlock(
                    R.string.SETTINGS_CHOOSE_APP_THEME,
                    ThemeSettingsView(context)
                )
            )
            // Inserting at index 0 puts the subclass blocks above the language and theme blocks,
            // in the order the subclass returns them.
            blocks.addAll(0, getGameSettings(context))
            requireView().settingsBlocks.setHasFixedSize(true)
            requireView().settingsBlocks.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            requireView().settingsBlocks.addItemDecoration(
                LayoutMarginDecoration(
                    context.resources.getDimensionPixelSize(R.dimen.default_padding_16)
                )
            )
            requireView().settingsBlocks.adapter = SettingsBlockAdapter(blocks)
        }
    }

    abstract fun getGameSettings(context: Context): List<SettingBlock>

    override fun resolveActionbar(actionBar: ActionBar) {
        actionBar.clear()
        actionBar.setTitle(R.string.MENU_SETTINGS)
        actionBar.setLeftIcon(R.drawable.ic_arrow_back) {
            activity?.onBackPressed()
        }
        actionBar.dividerVisibility(View.VISIBLE)
        actionBar.setVisibility(View.VISIBLE)
    }

    override val layoutRes = R.layout.fragment_base_settings_recycler

    override val actionBarId = io.github.galmelia.spyfall.R.id.actionbar
}
