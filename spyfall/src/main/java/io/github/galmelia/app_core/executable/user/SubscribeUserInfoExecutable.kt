package io.github.galmelia.app_core.executable.user

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.firebase.database.DatabaseReference

import io.github.galmelia.app_core.ICallback
import io.github.galmelia.models_module.user.UserModel

/**
 * Класс подписывается на обновление данных пользователя
 */

class SubscribeUserInfoExecutable(private val context: Context, callback: ICallback<UserModel?>?
) : UserInfoExecutable(context, callback) {
  override fun setListener(database: DatabaseReference) {
    // Persistent listener: onDataChange runs on every change of the record until it is removed, so
    // the callback may fire many times. It is removed when the subscribing screen is destroyed.
    database.addValueEventListener(listener)
    (context as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
      override fun onDestroy(owner: LifecycleOwner) = database.removeEventListener(listener)
    })
  }
}
