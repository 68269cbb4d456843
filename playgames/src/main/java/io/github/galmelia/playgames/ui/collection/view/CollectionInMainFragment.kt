/*
 * Collection screen opened from the main flow, where continuing and going back both just pop it
 * off the navigation stack.
 */
package io.github.galmelia.playgames.ui.collection.view

import androidx.navigation.fragment.findNavController

class CollectionInMainFragment : CollectionFragment() {
    override fun navigateNext() {
        findNavController().popBackStack()
    }

    override fun navigateBack() {
        findNavController().popBackStack()
    }
}
