/*
 * Implemented by toggle options to supply a string resource ID for their name.
 */
package io.github.galmelia.app_ui.toggle

interface ToggleType {

    val nameStringRes: Int
}
