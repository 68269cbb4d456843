/*
 * Runs the sign-in screen. initViews installs a shared login callback on the injected
 * LoginManager, starts an authorization check and shows the auth fragment. The fragments report
 * skip, phone, code and Google presses through the callback interfaces, and those calls are
 * forwarded to the login manager. Every login success goes through verificationCallback, which
 * notifies the sign-in fragment and then checks the stored user model. That check either inserts a
 * user and opens profile editing or goes straight to the main activity.
 */
package io.github.galmelia.chilaxbooking

import android.content.Context
import android.content.Intent
import io.github.galmelia.app_core.ICallback
import io.github.galmelia.app_core.IViewModelFactory
import io.github.galmelia.app_core.auth.LoginManager
import io.github.galmelia.app_ui.view.toasty.Toasty
import io.github.galmelia.chilaxbooking.auth.callback.IAuthFragmentCallback
import io.github.galmelia.chilaxbooking.signin.callback.ISignInFragmentCallback
import io.github.galmelia.chilaxbooking.signin.callback.ISignInFragmentResponse
import io.github.galmelia.models_module.user.UserModel
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

class AuthActivity : BaseActivity(), KoinComponent,
    IAuthFragmentCallback, ISignInFragmentCallback {

    /**
     * This is the same single LoginManager instance that the application's Koin module registers.
     */
    private val loginManager: LoginManager by inject()

    override val layoutRes: Int = R.layout.activity_auth

    /**
     * This is the one handler for login outcomes. onPhoneInput and onVerification also call its
     * onError directly, so local input errors show the same error toast.
     */
    private val verificationCallback = object : ICallback<UserModel> {
        override fun onSuccess(result: UserModel) {
            // Only a fragment in the gameCardMainContent container that implements
            // ISignInFragmentResponse is told about the verification. Any other fragment there is
            // skipped, and the user check still runs.
            val fragment = supportFragmentManager.findFragmentById(R.id.gameCardMainContent)
            if (fragment is ISignInFragmentResponse) {
                fragment.onVerified()
            }
            checkUserModel(result)
        }

        override fun onError(error: Exception) {
            // An error with a null message shows no toast.
            error.message?.let {
                Toasty.error(this@AuthActivity, it).show()
            }
        }
    }

    override fun initViews() {
        // The callback is assigned before checkAuthorization is called.
        loginManager.callback = verificationCallback
        loginManager.checkAuthorization()
        showAuthFragment()
    }

    override fun onPressSkip() {
        startMainActivity()
    }

    override fun onPressSignInWithPhone() {
        showSignInFragment()
    }

    /**
     * A stored user with a missing name or phone, or no stored user at all (then the signed-in
     * [user]), is inserted and sent to editing. Any other stored user goes straight to the main screen.
     */
    private fun checkUserModel(user: UserModel) {
        IViewModelFactory.getUserModel(this, object : ICallback<UserModel> {
            override fun onSuccess(result: UserModel?) {
                result?.run {
                    // A stored user with a name but an empty phone matches this branch. The stored
                    // record itself, not the signed-in user, is inserted again.
                    if (name.isNullOrEmpty() || phone.isNullOrEmpty()) {
                        IViewModelFactory.insertUserModel(
                            this@AuthActivity,
                            result,
                            object : ICallback<Boolean> {
                                override fun onSuccess(result: Boolean?) {
                                    if (result == true) {
                                        showUserEditingFragment()
                                    } else {
                                        // A false or null insert result is turned into an
                                        // exception and sent through onError, so it shows the same
                                        // toast as a failed insert.
                                        onError(Exception("Cannot insert user into database."))
                                    }
                                }

                                override fun onError(error: Exception) {
                                    Toasty.error(
                                        this@AuthActivity,
                                        error.localizedMessage
                                    ).show()
                                }
                            }
                        )
                    } else {
                        startMainActivity()
                    }
                } ?: run {
                    // No stored user exists, so the signed-in user passed to checkUserModel is
                    // inserted.
                    IViewModelFactory.insertUserModel(
                        this@AuthActivity,
                        user,
                        object : ICallback<Boolean> {
                            override fun onSuccess(result: Boolean?) {
                                if (result == true) {
                                    showUserEditingFragment()
                                } else {
                                    onError(Exception("Cannot insert user into database."))
                                }
                            }

                            override fun onError(error: Exception) {
                                Toasty.error(
                                    this@AuthActivity,
                                    error.localizedMessage
                                ).show()
                            }
                        }
                    )
                }
            }

            override fun onError(error: Exception) {
                error.message?.let {
                    Toasty.error(this@AuthActivity, it).show()
                }
            }
        })
    }

    /**
     * Launches this activity from any context with a plain explicit intent.
     */
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AuthActivity::class.java))
        }
    }

    fun startMainActivity() {
        // This activity is finished before MainActivity starts, so Back from the main screen does
        // not come back here.
        finish()
        MainActivity.start(this)
    }

    override fun onPhoneInput(phone: String) {
        // An empty phone shows an error toast and never reaches sendCode.
        if (phone.isEmpty()) {
            verificationCallback.onError(Exception(getString(R.string.ERROR_EMPTY_PHONE_NUMBER)))
        } else {
            loginManager.sendCode(this, phone)
        }
    }

    override fun onVerification(code: String) {
        // Any exception thrown synchronously by verifyCode is replaced by the generic invalid-code
        // message, and its own message is dropped.
        try {
            loginManager.verifyCode(this, code)
        } catch (exception: Exception) {
            verificationCallback.onError(Exception(getString(R.string.ERROR_VERIFICATION_CODE_INVALID)))
        }
    }

    override fun onPressSignInWithGoogle() {
        loginManager.signInWithGoogle(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each activity result is passed to the login manager with the request code and data only.
        // The result code is not forwarded.
        loginManager.onActivityResult(this, requestCode, data)
    }

    /**
     * This screen makes no action bar changes.
     */
    override fun resolveActionBar(title: String?) {}
}
