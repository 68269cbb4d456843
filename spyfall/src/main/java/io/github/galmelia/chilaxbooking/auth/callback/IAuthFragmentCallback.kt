/*
 * Button actions that the auth screen reports to its host: Google sign-in, phone sign-in, or
 * skipping login.
 */
package io.github.galmelia.chilaxbooking.auth.callback

interface IAuthFragmentCallback {
    fun onPressSignInWithGoogle()
    fun onPressSignInWithPhone()
    fun onPressSkip()
}
