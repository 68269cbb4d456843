/*
 * Callbacks for an app-open ad being shown, dismissed, failing to show or being unavailable.
 */
package io.github.galmelia.ucore.admob.appOpen

interface AppOpenListener {

    fun onShow()

    fun onDismiss()
}
