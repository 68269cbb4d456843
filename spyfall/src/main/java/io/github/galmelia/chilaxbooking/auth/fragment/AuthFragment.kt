/*
 * Auth screen that wires three buttons to the host activity through IAuthFragmentCallback. It also
 * fills the action bar with the app name, an authorization subtitle and a close icon. The callback
 * is bound in onActivityCreated, but the listeners read the field only when clicked, so the
 * binding order does not matter.
 */
package io.github.galmelia.chilaxbooking.auth.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import io.github.galmelia.actionbar_module.ActionBar
import io.github.galmelia.app_ui.AbstractBaseFragment
import io.github.galmelia.chilaxbooking.R
import io.github.galmelia.chilaxbooking.auth.callback.IAuthFragmentCallback
import org.koin.core.component.KoinComponent

class AuthFragment : AbstractBaseFragment(), KoinComponent {

    override val layoutRes: Int = R.layout.fragment_auth

    override val actionBarId: Int = io.github.galmelia.spyfall.R.id.actionbar

    /**
     * Stays null if the host activity does not implement the interface, and the buttons then do
     * nothing.
     */
    private var callback: IAuthFragmentCallback? = null

    override fun init() {
        // requireView throws if the view is not yet created, so init must run after the layout is
        // inflated.
        requireView().findViewById<AppCompatButton>(R.id.signInPhone).setOnClickListener {
            callback?.onPressSignInWithPhone()
        }
        requireView().findViewById<AppCompatButton>(R.id.signInGoogle).setOnClickListener {
            callback?.onPressSignInWithGoogle()
        }
        requireView().findViewById<AppCompatButton>(R.id.skipLogin).setOnClickListener {
            callback?.onPressSkip()
        }
    }

    override fun resolveActionbar(actionBar: ActionBar) {
        actionBar.setVisibility(View.VISIBLE)
        actionBar.clear()
        actionBar.setTitle(R.string.APP_NAME)
        actionBar.setSubtitle(R.string.AUTHORIZATION)
        // The close icon finishes the whole host activity, not just this fragment.
        actionBar.setLeftIcon(R.drawable.ic_close_circle) { activity?.finish() }
        actionBar.dividerVisibility(View.GONE)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The type check avoids a ClassCastException for hosts that do not implement the callback.
        if (activity is IAuthFragmentCallback)
            callback = activity as IAuthFragmentCallback
    }

    companion object {

        @JvmStatic
        fun newInstance(): AuthFragment = AuthFragment()
    }
}
