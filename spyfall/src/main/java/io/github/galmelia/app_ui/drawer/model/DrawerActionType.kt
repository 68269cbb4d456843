/*
 * Lists the drawer menu entries, each binding an icon drawable resource to a label string
 * resource.
 */
package io.github.galmelia.app_ui.drawer.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.github.galmelia.app_ui.R

/**
 * Both constructor values are Android resource IDs, so they resolve against the app_ui R class.
 */
enum class DrawerActionType(
    @DrawableRes val iconRes: Int,
    @StringRes val stringRes: Int
) {
    HOME(R.drawable.ic_menu,
        R.string.MENU_HOME
    ),
    PROFILE(R.drawable.ic_manage,
        R.string.MENU_SETTINGS
    ),
    OTHER_GAMES(R.drawable.ic_inbox,
        R.string.MENU_OTHER_GAMES
    ),
    HELP_AND_FEEDBACK(R.drawable.ic_help,
        R.string.MENU_HELP_AND_FEEDBACK
    ),
    RATE_APP(R.drawable.ic_favorite_unselected,
        R.string.MENU_RATE_APP
    ),
    INSTAGRAM(R.drawable.ic_instagram,
        R.string.MENU_INSTAGRAM
    ),
    SHARE(R.drawable.ic_share,
        R.string.MENU_SHARE
    ),
    /**
     * SIGN_IN and SIGN_OUT share the ic_sign icon and differ only in their label string.
     */
    SIGN_IN(R.drawable.ic_sign,
        R.string.SIGN_IN
    ),
    SIGN_OUT(R.drawable.ic_sign,
        R.string.SIGN_OUT
    ),
}
