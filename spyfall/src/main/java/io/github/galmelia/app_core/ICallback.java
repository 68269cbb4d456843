/*
 * Receives the outcome of an operation, either a result or an exception.
 */
package io.github.galmelia.app_core;

import androidx.annotation.NonNull;

public interface ICallback<T> {

    void onSuccess(T result);

    void onError(@NonNull Exception error);
}
