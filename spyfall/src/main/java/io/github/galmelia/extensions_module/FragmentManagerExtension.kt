/*
 * Adds FragmentManager helpers that add or replace a fragment in a container, both routed through
 * processFragment. processFragment skips the transaction when the container already holds a
 * fragment of the same class. It pushes onto the back stack only when asked and no fragment has
 * the tag yet, then commits. JvmName exposes these to Java as FragmentManagerExtension methods,
 * and JvmOverloads generates overloads for the default arguments.
 */
@file:JvmName("FragmentManagerExtension")

package io.github.galmelia.extensions_module

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

@JvmOverloads
fun FragmentManager.addFragment(
    @IdRes containerViewId: Int,
    fragment: Fragment,
    backStack: Boolean? = false,
    tag: String? = null
) {
    processFragment(
        containerViewId = containerViewId,
        fragment = fragment,
        backStack = backStack,
        tag = tag,
        isReplace = false
    )
}

@JvmOverloads
fun FragmentManager.replaceFragment(
    @IdRes containerViewId: Int,
    fragment: Fragment,
    backStack: Boolean? = false,
    tag: String,
) {
    processFragment(
        containerViewId = containerViewId,
        fragment = fragment,
        backStack = backStack,
        tag = tag,
        isReplace = true
    )
}

@JvmOverloads
fun FragmentManager.processFragment(
    @IdRes containerViewId: Int,
    fragment: Fragment,
    backStack: Boolean? = false,
    tag: String? = null,
    isReplace: Boolean
) {
    val currentFragment = findFragmentById(containerViewId)
    val currentFragmentClass = currentFragment?.javaClass?.name
    // Compared by class name, so another instance of the same class is never added; an empty
    // container gives null here and the transaction goes ahead.
    if (currentFragmentClass == fragment.javaClass.name) {
        return
    }
    val fragmentTransaction = beginTransaction()
    // Looked up before the transaction, so it only sees fragments present before this call.
    val fragmentByTag = findFragmentByTag(tag)
    if (isReplace) {
        fragmentTransaction.replace(containerViewId, fragment, tag)
    } else {
        fragmentTransaction.add(containerViewId, fragment, tag)
    }
    // A null backStack counts as false.
    if (fragmentByTag == null && backStack == true) {
        fragmentTransaction.addToBackStack(tag)
    }
    // Allows committing after state is saved, at the cost that this change can be lost if that
    // state is restored.
    fragmentTransaction.commitAllowingStateLoss()
}
