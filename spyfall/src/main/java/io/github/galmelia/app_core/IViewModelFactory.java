/*
 * Static entry points for user data. Each method builds a new executable with the given context
 * and callback and calls execute on it straight away. Results therefore come back only through the
 * callback, with the insert reporting a Boolean.
 */
package io.github.galmelia.app_core;

import android.content.Context;

import io.github.galmelia.app_core.executable.user.GetUserInfoExecutable;
import io.github.galmelia.app_core.executable.user.InsertUserExecutable;
import io.github.galmelia.app_core.executable.user.SubscribeUserInfoExecutable;
import io.github.galmelia.models_module.user.UserModel;

public final class IViewModelFactory {

    public static void getUserModel(Context context, ICallback<UserModel> callback) {
        new GetUserInfoExecutable(context, callback).execute();
    }

    public static void subscribeUserModel(Context context, ICallback<UserModel> callback) {
        new SubscribeUserInfoExecutable(context, callback).execute();
    }

    public static void insertUserModel(Context context, UserModel userModel, ICallback<Boolean> callback) {
        new InsertUserExecutable(context, userModel, callback).execute();
    }
}
