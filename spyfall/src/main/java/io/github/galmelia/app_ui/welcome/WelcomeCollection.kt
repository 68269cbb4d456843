/*
 * Holds the fixed, ordered welcome screens, each a WelcomeScreenViewModel built from string and
 * drawable resource IDs.
 */
package io.github.galmelia.app_ui.welcome

import io.github.galmelia.app_ui.R
import io.github.galmelia.app_ui.welcome.model.WelcomeScreenViewModel
import java.util.ArrayList

object WelcomeCollection {

    /**
     * An anonymous ArrayList subclass fills itself in its init block, so the list is built once,
     * when the object is first used, and entries keep the order they are added in.
     */
    val SCREENS: ArrayList<WelcomeScreenViewModel> = object: ArrayList<WelcomeScreenViewModel>() {
        init {
            add(WelcomeScreenViewModel(R.string.APP_NAME,
                                       R.string.APP_DESCRIPTION,
                                       R.drawable.ic_app_poster,
                                       R.drawable.gradient_margo,
                                       R.drawable.ic_app_logo
            ))

            // The second screen passes null where the first passes its poster drawable.
            add(WelcomeScreenViewModel(R.string.APP_THEME_TITLE,
                                       R.string.APP_THEME_DESCRIPTION,
                                    null,
                                       R.drawable.gradient_bosnia,
                                       R.drawable.ic_theme
            ))
        }
    }

}
