/*
 * Shared contract for view-binding screens, with an initialization step that can be delayed.
 * Implementers inflate the binding, and initializeViews then calls initViews either at once or
 * after initializationDelayMillis.
 */
package io.github.galmelia.ucore.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.util.Timer
import kotlin.concurrent.timerTask

interface BaseScreen<VB : ViewBinding> {
    val initializationDelayMillis: Long

    val binding: VB

    fun inflateViewBinding(layoutInflater: LayoutInflater): VB

    fun initializeViews(activity: Activity?, fragment: Fragment? = null) {
        if (initializationDelayMillis <= 0L) {
            initViews()
        } else {
            // The Timer fires on a background thread, so initViews is posted to the UI thread. It
            // is skipped when activity is null or destroyed, or when the fragment is not visible.
            // A null fragment gives null != false, which is true, so it counts as visible. The
            // timer's thread ends once its one task has run.
            val timer = Timer()
            timer.schedule(timerTask {
                timer.cancel()
                activity?.runOnUiThread {
                    if (activity.isDestroyed.not()) {
                        if (fragment?.isVisible != false) {
                            initViews()
                        }
                    }
                }
            }, initializationDelayMillis)
        }
    }

    fun onCreateScreen()

    fun initViews()
}
