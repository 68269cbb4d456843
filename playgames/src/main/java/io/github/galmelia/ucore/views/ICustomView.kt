/*
 * Contract for views that expose their view binding and can show or hide.
 */
package io.github.galmelia.ucore.views

import androidx.viewbinding.ViewBinding

interface ICustomView<VB : ViewBinding> {

    val binding: VB

    fun show()

    fun hide()
}
