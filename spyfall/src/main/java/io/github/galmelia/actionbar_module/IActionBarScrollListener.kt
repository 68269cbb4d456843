/*
 * Callback contract that reports a scroll position as one integer.
 */
package io.github.galmelia.actionbar_module

interface IActionBarScrollListener {
    fun onScrolled(position: Int)
}
