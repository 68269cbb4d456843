/*
 * Loads the signed-in user's record once: the parent class builds the database reference and this
 * subclass attaches the shared listener to it.
 */
package io.github.galmelia.app_core.executable.user

import android.content.Context

import com.google.firebase.database.DatabaseReference

import io.github.galmelia.app_core.ICallback
import io.github.galmelia.models_module.user.UserModel

/**
 * Класс загружает данные о пользователе
 */

class GetUserInfoExecutable(context: Context, callback: ICallback<UserModel?>?) :
    UserInfoExecutable(context, callback) {

    /**
     * A single-value listener fires once with the current snapshot and is then dropped, so the
     * callback gets exactly one result or error.
     */
    override fun setListener(database: DatabaseReference) =
        database.addListenerForSingleValueEvent(listener)

}
