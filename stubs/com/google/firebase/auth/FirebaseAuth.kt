// Stand-in for Firebase Authentication (firebase-auth is not on Maven Central), kept on this device:
// phone sign-in works as Firebase's auth emulator does it - no SMS is sent, the verification code is
// written to the log - and the signed-in user is kept in the app's data until sign-out. A Google
// credential signs in the account its ID token names (the token's claims are read as the auth
// emulator reads them; its signature can't be checked without Google's servers). Called members only.
package com.google.firebase.auth

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseException
import org.json.JSONObject
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.TimeUnit

class FirebaseAuth private constructor(private val app: FirebaseApp) {
    private val store
        get() = app.applicationContext.getSharedPreferences("firebase-auth", Context.MODE_PRIVATE)

    val currentUser: FirebaseUser?
        get() = store.getString("uid", null)?.let {
            FirebaseUser(it, store.getString("name", null), store.getString("photo", null)?.let(Uri::parse),
                store.getString("phone", null), store.getString("email", null))
        }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val edit = store.edit().clear()
        if (credential is GoogleAuthCredential) {
            // the ID token's payload (its second part) names the account: sub, name, email, picture
            val claims = credential.idToken?.split('.')?.getOrNull(1)
                ?.let { runCatching { JSONObject(String(Base64.getUrlDecoder().decode(it))) }.getOrNull() }
                ?.takeIf { it.optString("sub").isNotEmpty() }
                ?: return Tasks.forException(FirebaseAuthInvalidCredentialsException("The Google ID token is not valid"))
            edit.putString("uid", UUID.nameUUIDFromBytes("google.com:${claims.getString("sub")}".toByteArray()).toString())
            listOf("name" to "name", "email" to "email", "photo" to "picture")
                .forEach { (key, claim) -> edit.putString(key, claims.optString(claim).ifEmpty { null }) }
        } else {
            credential as PhoneAuthCredential
            val phone = PhoneAuthProvider.pending[credential.verificationId]
                ?.takeIf { it.second == credential.smsCode }?.first
                ?: return Tasks.forException(FirebaseAuthInvalidCredentialsException("The verification code is not valid"))
            PhoneAuthProvider.pending.remove(credential.verificationId)
            edit.putString("uid", UUID.nameUUIDFromBytes(phone.toByteArray()).toString()).putString("phone", phone)
        }
        edit.apply()
        val user = currentUser
        return Tasks.forResult(object : AuthResult {
            override val user = user
        })
    }

    fun signOut() {
        store.edit().clear().apply()
    }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseAuth = FirebaseAuth(FirebaseApp.getInstance())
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

class GoogleAuthCredential(val idToken: String?) : AuthCredential("google.com")

open class FirebaseAuthException(message: String) : FirebaseException(message)

class FirebaseAuthInvalidCredentialsException(message: String) : FirebaseAuthException(message)

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = GoogleAuthCredential(idToken)
}

class PhoneAuthProvider private constructor() {

    abstract class OnVerificationStateChangedCallbacks {
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)

        abstract fun onVerificationFailed(exception: FirebaseException)

        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}
    }

    class ForceResendingToken

    /** Makes a code for the number (an international one, +country code and number) and logs it. */
    fun verifyPhoneNumber(
        phoneNumber: String, timeout: Long, unit: TimeUnit, activity: Activity,
        callbacks: OnVerificationStateChangedCallbacks, token: ForceResendingToken?
    ) {
        if (!phoneNumber.matches(Regex("\\+[1-9][0-9]{6,14}"))) {
            activity.runOnUiThread { callbacks.onVerificationFailed(FirebaseAuthInvalidCredentialsException("The phone number is not valid")) }
            return
        }
        val verificationId = UUID.randomUUID().toString()
        val code = "%06d".format(random.nextInt(1_000_000))
        pending[verificationId] = phoneNumber to code
        Log.i("FirebaseAuth", "Verification code for $phoneNumber: $code")
        activity.runOnUiThread { callbacks.onCodeSent(verificationId, token ?: ForceResendingToken()) }
    }

    companion object {
        private val instance = PhoneAuthProvider()
        private val random = SecureRandom()
        /** verification id -> (phone number, code) */
        internal val pending = HashMap<String, Pair<String, String>>()

        @JvmStatic
        fun getInstance(): PhoneAuthProvider = instance

        @JvmStatic
        fun getCredential(verificationId: String, smsCode: String) = PhoneAuthCredential(verificationId, smsCode)
    }
}
