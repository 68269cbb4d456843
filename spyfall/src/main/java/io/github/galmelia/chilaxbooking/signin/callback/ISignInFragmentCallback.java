/*
 * Interface that receives the entered phone number and, separately, a verification code.
 */
package io.github.galmelia.chilaxbooking.signin.callback;

public interface ISignInFragmentCallback {

    void onPhoneInput(String phone);

    void onVerification(String code);
}
