package io.github.galmelia.ucore.util.extensions

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** Inflates the activity's binding and makes its root the content view. */
fun <VB : ViewBinding> Activity.attachActivityBinding(inflate: () -> VB): VB =
    inflate().also { setContentView(it.root) }

/** Inflates the fragment's binding; the fragment returns its root as its view. */
@Suppress("UnusedReceiverParameter")
fun <VB : ViewBinding> Fragment.attachBinding(inflate: () -> VB): VB = inflate()
