/*
 * Main screen: initViews sets up the drawer and then shows the home fragment as the first content.
 * The drawer fragment reports back through IDrawerFragmentCallback, and updateDrawer pushes a
 * profile and an action list into it, with the actions resolved by the injected
 * DrawerActionsResolver for the given user or for null.
 */
package io.github.galmelia.chilaxbooking

import android.content.Context
import android.content.Intent
import androidx.annotation.LayoutRes
import io.github.galmelia.app_core.ICallback
import io.github.galmelia.app_core.IViewModelFactory
import io.github.galmelia.app_ui.drawer.callback.IDrawerFragmentCallback
import io.github.galmelia.app_ui.drawer.callback.IDrawerUpdater
import io.github.galmelia.chilaxbooking.resolver.DrawerActionsResolver
import io.github.galmelia.models_module.user.UserModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainActivity : BaseActivity(), KoinComponent, IDrawerFragmentCallback {

    companion object {
        /**
         * Starts the activity with a plain intent that carries no flags or extras.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, MainActivity::class.java)
            )
        }
    }

    /**
     * Koin resolves this on first access, not when the activity is constructed.
     */
    private val drawerActionsResolver: DrawerActionsResolver by inject()

    @LayoutRes
    override val layoutRes: Int = R.layout.activity_main

    override fun initViews() {
        initDrawer()
        showHomeFragment()
    }

    override fun resolveActionBar(title: String?) {}

    private fun updateDrawer(userModel: UserModel? = null) {

        // Does nothing if the drawer container holds no fragment or one that is not an
        // IDrawerUpdater; with a null userModel the drawer gets a null profile and the actions
        // resolved for no user.
        supportFragmentManager.findFragmentById(R.id.drawer_content)?.let {
            if (it is IDrawerUpdater) {
                it.onProfileUpdate(userModel)
                it.onActionUpdate(drawerActionsResolver.resolveActions(this, userModel))
            }
        }

    }

    /**
     * The drawer fragment calls this once it exists, so the first fill always has no user; the
     * signed-in user's stored profile fills it again once read.
     */
    override fun onDrawerFragmentCreated() {
        updateDrawer()
        IViewModelFactory.getUserModel(this, object : ICallback<UserModel> {
            override fun onSuccess(result: UserModel?) = updateDrawer(result)

            override fun onError(error: Exception) {}
        })
    }
}
