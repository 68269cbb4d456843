package io.github.galmelia.app_core.executable.user

import android.content.Context

import com.google.firebase.database.DatabaseReference

import io.github.galmelia.app_core.ICallback
import io.github.galmelia.models_module.user.UserModel

/**
 * Класс подписывается на обновление данных пользователя
 */

class SubscribeUserInfoExecutable(context: Context, callback: ICallback<UserModel?>?
) : UserInfoExecutable(context, callback) {
  override fun setListener(database: DatabaseReference) {
    // Persistent listener: onDataChange runs on every change of the record until it is removed, so
    // the callback may fire many times.
    database.addValueEventListener(listener)
  }
}
