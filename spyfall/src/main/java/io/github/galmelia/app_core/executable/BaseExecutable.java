/*
 * Base for executables that holds an optional callback and forwards onSuccess and onError to it.
 * When the callback is null, results and errors are silently dropped.
 */
package io.github.galmelia.app_core.executable;

import androidx.annotation.NonNull;

import io.github.galmelia.app_core.ICallback;

public abstract class BaseExecutable<T> implements IExecute<T> {

    private final ICallback<T> mCallback;

    public BaseExecutable(ICallback<T> callback) {
        mCallback = callback;
    }

    public void onSuccess(T result) {
        if (mCallback != null)
            mCallback.onSuccess(result);
    }

    public void onError(@NonNull Exception error) {
        if (mCallback != null)
            mCallback.onError(error);
    }
}
