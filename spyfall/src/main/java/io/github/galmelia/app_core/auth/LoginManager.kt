/*
 * Signs users in with Firebase by phone number or Google account and reports each result to a
 * single optional callback as a UserModel or an Exception. Phone sign-in is two steps: sendCode
 * starts verification and stores the verification ID and resend token, then verifyCode turns the
 * typed code into a credential. Google sign-in starts an activity with signInWithGoogle. The host
 * activity must then forward its result to onActivityResult, which exchanges the account's ID
 * token for a Firebase credential. Both paths end in signInWithCredential listeners bound to the
 * given activity.
 */
package io.github.galmelia.app_core.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import io.github.galmelia.app_core.ICallback
import io.github.galmelia.app_core.R
import io.github.galmelia.models_module.user.UserModel
import java.util.concurrent.TimeUnit

class LoginManager(
    private val context: Context,
    defaultWebClientId: String
) {

    companion object {
        /**
         * Request code that onActivityResult matches to recognise the Google sign-in result.
         */
        private const val RC_SIGN_IN: Int = 1001
    }

    private val firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()
    private var googleSignInClient: GoogleSignInClient
    /**
     * Every outcome is delivered here. While it is null, successes and errors are silently
     * dropped.
     */
    var callback: ICallback<UserModel>? = null
    /**
     * Null until onCodeSent runs, and verifyCode does nothing while it is null.
     */
    private var storedVerificationId: String? = null
    /**
     * Passed to the next verifyPhoneNumber call, so a repeated sendCode asks for a resend rather
     * than a fresh verification.
     */
    private var resendToken: PhoneAuthProvider.ForceResendingToken? = null

    init {
        // The ID token is requested because firebaseAuthWithGoogle builds its credential from it.
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(defaultWebClientId)
            .requestEmail().build()
        googleSignInClient = GoogleSignIn.getClient(context, signInOptions)
    }

    /**
     * Reports a success only when a Firebase user already exists. Otherwise the callback is not
     * called at all.
     */
    fun checkAuthorization() {
        val currentUser = firebaseAuth.currentUser
        currentUser?.let {
            callback?.onSuccess(UserModel(currentUser))
        }
    }

    /**
     * The code request times out after 60 seconds, and the callbacks are tied to the activity
     * given.
     */
    fun sendCode(activity: Activity, phoneNumber: String) {
        PhoneAuthProvider.getInstance()
            .verifyPhoneNumber(
                phoneNumber, 60, TimeUnit.SECONDS, activity,
                object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    // When Firebase verifies the number without a typed code, sign-in goes ahead
                    // directly, with no call to verifyCode.
                    override fun onVerificationCompleted(phoneAuthCredential: PhoneAuthCredential) {
                        signInWithPhoneAuthCredential(activity, phoneAuthCredential)
                    }

                    // Invalid credentials and any unrecognised failure both map to the
                    // invalid-code message. Only rate limiting gets its own message.
                    override fun onVerificationFailed(exception: FirebaseException) {
                        when (exception) {
                            is FirebaseAuthInvalidCredentialsException -> {
                                callback?.onError(
                                    Exception(context.getString(R.string.ERROR_VERIFICATION_CODE_INVALID))
                                )
                            }
                            is FirebaseTooManyRequestsException -> {
                                callback?.onError(
                                    Exception(context.getString(R.string.ERROR_PHONE_AUTH_TOO_MANY_REQUESTS))
                                )
                            }
                            else -> {
                                callback?.onError(
                                    Exception(context.getString(R.string.ERROR_VERIFICATION_CODE_INVALID))
                                )
                            }
                        }
                    }

                    override fun onCodeSent(
                        verificationId: String,
                        forceResendingToken: PhoneAuthProvider.ForceResendingToken
                    ) {
                        super.onCodeSent(verificationId, forceResendingToken)
                        // verifyCode pairs this ID with the code the user types.
                        storedVerificationId = verificationId
                        // Kept so that the next sendCode can pass it as the resend token.
                        resendToken = forceResendingToken
                    }
                },
                resendToken
            )
    }

    fun verifyCode(activity: Activity, code: String) {
        storedVerificationId?.let {
            val credential = PhoneAuthProvider.getCredential(it, code)
            signInWithPhoneAuthCredential(activity, credential)
        }
    }

    /**
     * The result comes back through the activity's onActivityResult under RC_SIGN_IN.
     */
    fun signInWithGoogle(activity: Activity) {
        val signInIntent = googleSignInClient.signInIntent
        activity.startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    private fun signInWithPhoneAuthCredential(
        activity: Activity,
        credential: PhoneAuthCredential
    ) {
        firebaseAuth.signInWithCredential(credential)
            .addOnCompleteListener(activity, object : OnCompleteListener<AuthResult> {
                override fun onComplete(task: Task<AuthResult>) {
                    if (task.isSuccessful) {
                        // A successful task with a null result or user is reported as an error.
                        task.result?.user?.let { user ->
                            callback?.onSuccess(UserModel(user))
                        } ?: run {
                            callback?.onError(Exception(context.getString(R.string.ERROR_AUTH_RESULT_NULL)))
                        }
                    } else {
                        // Invalid credentials become the localized invalid-code message. Any other
                        // exception is passed through unchanged, and a null exception reports
                        // nothing.
                        if (task.exception is FirebaseAuthInvalidCredentialsException) {
                            callback?.onError(
                                Exception(context.getString(R.string.ERROR_VERIFICATION_CODE_INVALID))
                            )
                        } else {
                            task.exception?.let {
                                callback?.onError(it)
                            }
                        }
                    }
                }
            })
    }

    fun onActivityResult(activity: Activity, requestCode: Int, data: Intent?) {
        // Other request codes are ignored, so the host can forward every activity result here.
        if (requestCode == RC_SIGN_IN) {
            val task: Task<GoogleSignInAccount?> = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when Google sign-in failed, which sends control to
                // the catch block.
                val account = task.getResult(ApiException::class.java)
                firebaseAuthWithGoogle(activity, account)
            } catch (e: ApiException) {
                // Sign-in cancelled by the user is not reported as an error
                if (e.statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    callback?.onError(e)
                }
            }
        }
    }

    private fun firebaseAuthWithGoogle(activity: Activity, acct: GoogleSignInAccount?) {
        // A null account produces no callback.
        acct?.let { googleSignInAccount ->
            val credential = GoogleAuthProvider.getCredential(googleSignInAccount.idToken, null)
            firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(activity, object : OnCompleteListener<AuthResult> {
                    override fun onComplete(task: Task<AuthResult>) {
                        if (task.isSuccessful) {
                            // Unlike the phone path, the user is read from
                            // firebaseAuth.currentUser, not from the task result.
                            val currentUser: FirebaseUser? = firebaseAuth.currentUser
                            currentUser?.let {
                                callback?.onSuccess(UserModel(it))
                            } ?: run {
                                callback?.onError(
                                    Exception(
                                        "Current user is null after google authorization."
                                    )
                                )
                            }
                        } else {
                            // A fixed message is reported, and the task's own exception is not
                            // passed on.
                            callback?.onError(Exception("Authentication failed."))
                        }
                    }
                })
        }

    }

    /**
     * Signs out of both the Google client and Firebase. Neither call's result is observed.
     */
    fun signOut() {
        googleSignInClient.signOut()
        firebaseAuth.signOut()
    }
}
