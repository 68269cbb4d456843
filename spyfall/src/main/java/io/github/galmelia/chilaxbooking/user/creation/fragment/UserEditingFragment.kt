/*
 * Lets the user edit a name, phone and email and save them. When the view is created, it loads the
 * stored user model asynchronously and copies it into the three fields. The apply button checks
 * that no field is empty, writes the values into the shared userModel field and inserts it, with
 * this fragment as the callback. On success the hosting AuthActivity starts the main screen. Load
 * and save errors are shown as toasts.
 */
package io.github.galmelia.chilaxbooking.user.creation.fragment

import android.os.Bundle
import android.view.View
import com.evlarix.ccore.util.locale.LanguageType
import io.github.galmelia.actionbar_module.ActionBar
import io.github.galmelia.app_core.ICallback
import io.github.galmelia.app_core.IViewModelFactory
import io.github.galmelia.app_ui.AbstractBaseFragment
import io.github.galmelia.app_ui.view.toasty.Toasty
import io.github.galmelia.chilaxbooking.AuthActivity
import io.github.galmelia.chilaxbooking.R
import io.github.galmelia.chilaxbooking.place.create.DropDownAdapter
import io.github.galmelia.models_module.user.UserModel
import android.widget.EditText
import kotlin.jvm.JvmStatic

class UserEditingFragment : AbstractBaseFragment(), ICallback<Boolean> {

    companion object {
        @JvmStatic
        fun newInstance() = UserEditingFragment()

        /**
         * Holds every LanguageType value, in declaration order, in a mutable ArrayList.
         */
        val LANGUAGE_TYPES = LanguageType.values().toCollection(ArrayList())
    }

    /**
     * While this is null, applying leaves the model's language unchanged.
     */
    private var adapter: DropDownAdapter<LanguageType>? = null
    /**
     * Replaced by the loaded model on success; the click handler writes the edits into it and
     * sends it to insertUserModel.
     */
    private var userModel: UserModel? = null

    override val layoutRes: Int = R.layout.fragment_user_editing
    /**
     * Each access looks the view up again through requireView, so these getters work only while
     * the fragment has a view and throw IllegalStateException otherwise.
     */
    private val userName: EditText get() = requireView().findViewById(R.id.userName)
    private val userPhone: EditText get() = requireView().findViewById(R.id.userPhone)
    private val userEmail: EditText get() = requireView().findViewById(R.id.userEmail)
    private val applyButton: View get() = requireView().findViewById(R.id.applyButton)

    override val actionBarId: Int = io.github.galmelia.spyfall.R.id.actionbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initLanguageDD()
        // initialize user
        IViewModelFactory.getUserModel(context, object : ICallback<UserModel> {
            override fun onSuccess(result: UserModel?) {
                // A null result keeps the current userModel, but the fields are still refreshed
                // from it below.
                result?.let {
                    userModel = it
                }
                updateUserInfo()
            }

            override fun onError(error: Exception) {
                // If the fragment has no context or the error has no message, the error is not
                // shown.
                context?.let {
                    error.message?.let { message ->
                        Toasty.error(it, message).show()
                    }
                }
            }
        })
    }

    private fun updateUserInfo() {
        userModel?.let { userModel ->
            userName.setText(userModel.name)
            userPhone.setText(userModel.phone)
            userEmail.setText(userModel.email)
        }
    }

    override fun init() {
        userModel = UserModel()

        applyButton.setOnClickListener {
            val name = userName.text?.toString()
            val phone = userPhone.text?.toString()
            val email = userEmail.text?.toString()

            // Checks run in the order name, email, phone and stop at the first failure, so an
            // empty name and an empty email show only the name error. Whitespace-only input such
            // as " " passes.
            if (name.isNullOrEmpty()) {
                onError(Exception(context?.getString(R.string.ERROR_EMPTY_NAME_INPUT)))
                return@setOnClickListener
            }

            if (email.isNullOrEmpty()) {
                onError(Exception(context?.getString(R.string.ERROR_EMPTY_EMAIL_INPUT)))
                return@setOnClickListener
            }

            if (phone.isNullOrEmpty()) {
                onError(Exception(context?.getString(R.string.ERROR_EMPTY_PHONE_INPUT)))
                return@setOnClickListener
            }

            adapter?.let { adapter ->
                userModel?.language = adapter.getCurrentItem()
            }

            userModel?.name = name
            userModel?.phone = phone
            userModel?.email = email
            // The insert result arrives in this fragment's onSuccess or onError.
            IViewModelFactory.insertUserModel(context, userModel, this@UserEditingFragment)
        }
    }

    override fun resolveActionbar(actionBar: ActionBar) {
        actionBar.visibility = View.VISIBLE
        actionBar.clear()
        actionBar.setTitle(R.string.TITLE_USER_CREATION)
        actionBar.dividerVisibility(View.VISIBLE)
    }

    /**
     * Any successful callback opens the home screen; the Boolean result is not inspected.
     */
    override fun onSuccess(result: Boolean?) {
        (activity as AuthActivity?)?.startMainActivity()
    }

    /**
     * Handles both validation failures from the click handler and failures of the load and insert
     * calls.
     */
    override fun onError(error: Exception) {
        context?.let {
            error.message?.let { message ->
                Toasty.error(it, message).show()
            }
        }
    }

    private fun initLanguageDD() {

    }
}
