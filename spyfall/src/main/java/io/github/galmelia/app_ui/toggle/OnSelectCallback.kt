/*
 * Reports a selected item of type T; the interface also extends Serializable.
 */
package io.github.galmelia.app_ui.toggle

import java.io.Serializable

interface OnSelectCallback<T> : Serializable {
    fun onSelect(pItem: T)
}
