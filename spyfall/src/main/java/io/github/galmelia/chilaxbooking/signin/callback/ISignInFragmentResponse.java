/*
 * Single callback signalling that verification has completed.
 */
package io.github.galmelia.chilaxbooking.signin.callback;

public interface ISignInFragmentResponse {

    void onVerified();
}
