package io.github.galmelia.app_ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import io.github.galmelia.actionbar_module.ActionBar
import io.github.galmelia.app_ui.viewpager.fragment.ViewPagerBaseFragment

/**
 * A screen: inflates [layoutRes], runs [init] once its view exists, then lets the screen set up the
 * host activity's [ActionBar] (the view with id [actionBarId]), if the host has one.
 */
abstract class AbstractBaseFragment : ViewPagerBaseFragment() {

    @get:LayoutRes
    abstract val layoutRes: Int

    @get:IdRes
    abstract val actionBarId: Int

    abstract fun init()

    abstract fun resolveActionbar(actionBar: ActionBar)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutRes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        activity?.findViewById<ActionBar>(actionBarId)?.let { resolveActionbar(it) }
    }
}
