package io.github.galmelia.ucore.util.extensions

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Navigates only while the controller still stands at currentDestinationId and the fragment is
 * added, so a second tap or a late callback can't navigate twice or from another screen.
 */
fun NavController.safeNavigate(fragment: Fragment, directions: NavDirections, currentDestinationId: Int) {
    if (fragment.isAdded && currentDestination?.id == currentDestinationId) {
        navigate(directions)
    }
}
