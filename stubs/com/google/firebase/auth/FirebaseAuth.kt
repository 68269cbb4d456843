// Stand-in for Firebase Authentication (firebase-auth is not on Maven Central). There is no
// authentication service here: no one is signed in, and every sign-in or phone verification fails
// with a FirebaseException saying so. Called members only.
package com.google.firebase.auth

import android.app.Activity
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.util.concurrent.TimeUnit

private const val NO_SERVICE = "Firebase Authentication is not available in this build"

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> =
        Tasks.forException(FirebaseException(NO_SERVICE))

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class FirebaseUser(
    val uid: String,
    val displayName: String?,
    val photoUrl: Uri?,
    val phoneNumber: String?,
    val email: String?
)

interface AuthResult {
    val user: FirebaseUser?
}

open class AuthCredential(val provider: String)

class PhoneAuthCredential(val verificationId: String, val smsCode: String) : AuthCredential("phone")

open class FirebaseAuthException(message: String) : FirebaseException(message)

class FirebaseAuthInvalidCredentialsException(message: String) : FirebaseAuthException(message)

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential("google.com")
}

class PhoneAuthProvider private constructor() {

    abstract class OnVerificationStateChangedCallbacks {
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)

        abstract fun onVerificationFailed(exception: FirebaseException)

        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}
    }

    class ForceResendingToken

    fun verifyPhoneNumber(
        phoneNumber: String, timeout: Long, unit: TimeUnit, activity: Activity,
        callbacks: OnVerificationStateChangedCallbacks, token: ForceResendingToken?
    ) {
        activity.runOnUiThread { callbacks.onVerificationFailed(FirebaseException(NO_SERVICE)) }
    }

    companion object {
        private val instance = PhoneAuthProvider()

        @JvmStatic
        fun getInstance(): PhoneAuthProvider = instance

        @JvmStatic
        fun getCredential(verificationId: String, smsCode: String) = PhoneAuthCredential(verificationId, smsCode)
    }
}
