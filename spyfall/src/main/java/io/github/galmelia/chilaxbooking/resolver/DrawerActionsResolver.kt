/*
 * Builds the ordered list of navigation-drawer entries for an activity. Each entry pairs a
 * DrawerActionType with a click handler that closes over the given activity. Koin supplies the
 * game data and the login manager. The game data decides whether an auth entry appears, and the
 * user model decides between sign-out and sign-in. Handlers either swap the activity's visible
 * fragment and close the drawer, or pass the activity to the share, rate or Instagram listeners.
 */
package io.github.galmelia.chilaxbooking.resolver

import io.github.galmelia.app_core.auth.LoginManager
import io.github.galmelia.app_ui.drawer.callback.IActionListener
import io.github.galmelia.app_ui.drawer.model.DrawerAction
import io.github.galmelia.app_ui.drawer.model.DrawerActionType
import io.github.galmelia.chilaxbooking.AuthActivity
import io.github.galmelia.chilaxbooking.BaseActivity
import io.github.galmelia.chilaxbooking.gamedata.GameData
import io.github.galmelia.chilaxbooking.instagram.InstagramClickListener
import io.github.galmelia.chilaxbooking.rateapp.RateAppClickListener
import io.github.galmelia.chilaxbooking.share.ShareClickListener
import io.github.galmelia.models_module.user.UserModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DrawerActionsResolver : KoinComponent {
    /**
     * Koin resolves this lazily on first access, so GameData must be registered before
     * resolveActions runs.
     */
    private val gameData by inject<GameData>()
    private val loginManager by inject<LoginManager>()

    fun resolveActions(activity: BaseActivity, userModel: UserModel?): List<DrawerAction> {
        val actions = ArrayList<DrawerAction>()

        // Only an explicit true adds an auth entry. Otherwise the list starts at PROFILE.
        if (gameData.data.needLogin == true) {
            if (userModel != null) {
                val signOut =
                    DrawerAction(DrawerActionType.SIGN_OUT, false, object : IActionListener{
                        override fun onClick() {
                            loginManager.signOut()
                            // finish() only schedules the activity's end, so the activity can
                            // still serve as the context for starting AuthActivity on the next
                            // line.
                            activity.finish()
                            AuthActivity.start(activity)
                        }
                    })
                actions.add(signOut)
            } else {
                val signIn =
                    DrawerAction(DrawerActionType.SIGN_IN, false, object : IActionListener{
                        override fun onClick() {
                            // This replaces the current screen with the auth screen rather than
                            // stacking the auth screen on top of it.
                            activity.finish()
                            AuthActivity.start(activity)
                        }
                    })
                actions.add(signIn)
            }
        }

        // The remaining seven entries are added in this fixed order. So a drawer with login
        // required has eight entries, and a drawer without it has seven.
        actions.add(
            DrawerAction(DrawerActionType.PROFILE, false, object : IActionListener{
                override fun onClick() {
                    activity.showSettingsFragment(true)
                    activity.closeDrawer()
                }
            })
        )

        actions.add(
            DrawerAction(DrawerActionType.HELP_AND_FEEDBACK, false, object : IActionListener{
                override fun onClick() {
                    activity.showHelpAndFeedbackFragment()
                    activity.closeDrawer()
                }
            })
        )

        actions.add(
            DrawerAction(DrawerActionType.SHARE, false, object : IActionListener{
                override fun onClick() {
                    // The store link is read when the entry is clicked, not when the list is
                    // built.
                    ShareClickListener(activity, gameData.data.appStoreLink).onClick(null)
                }
            })
        )

        actions.add(
            DrawerAction(DrawerActionType.RATE_APP, false, object : IActionListener{
                override fun onClick() {
                    RateAppClickListener(activity).onClick(null)
                }
            })
        )

        actions.add(
            DrawerAction(DrawerActionType.INSTAGRAM, false, object : IActionListener{
                override fun onClick() {
                    InstagramClickListener(activity).onClick(null)
                }
            })
        )

        // HOME is the only entry built with true as its second argument.
        actions.add(
            DrawerAction(DrawerActionType.HOME, true, object : IActionListener{
                override fun onClick() {
                    activity.showHomeFragment()
                    activity.closeDrawer()
                }
            })
        )

        actions.add(
            DrawerAction(DrawerActionType.OTHER_GAMES, false, object : IActionListener{
                override fun onClick() {
                    activity.showOtherGamesFragment()
                    activity.closeDrawer()
                }
            })
        )

        // Each call returns a new list, and every handler in it keeps the passed activity
        // reachable for as long as the list is held.
        return actions
    }
}
