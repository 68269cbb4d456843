/*
 * Writes a user model under its uid in the user table of the realtime database, then reports true
 * on success or an error through the base callback. The Firebase user captured at construction
 * supplies the uid when the model has none, and nothing is written without a signed-in user.
 */
package io.github.galmelia.app_core.executable.user

import android.content.Context

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase

import io.github.galmelia.app_core.ICallback
import io.github.galmelia.app_core.R
import io.github.galmelia.app_core.executable.BaseExecutable
import io.github.galmelia.models_module.user.UserModel

/**
 * Класс добавляет в БД данные пользователя [UserModel].
 */

class InsertUserExecutable(
  private val mContext: Context,
  private val mUser: UserModel,
  pBaseCallback: ICallback<Boolean?>?,
) : BaseExecutable<Boolean?>(pBaseCallback) {
  /**
   * Read once when the object is built, so a sign-in or sign-out after construction is not seen by
   * execute.
   */
  private val mFirebaseUser = FirebaseAuth.getInstance().currentUser

  override fun execute() {
    if (null == mFirebaseUser) {
      onError(Exception(mContext.getString(R.string.CURRENT_USER_MODEL_IS_EMPTY)))
      return
    }

    // Falls back to the signed-in user's uid when the model has none
    val tempUid = mUser.uid.let {
      if (it.isNullOrEmpty()) {
        mFirebaseUser.uid
      } else {
        it
      }
    }

    // The uid is copied into the model before setValue, so the stored record holds the same key it
    // is written under. On failure the task's exception is not passed on; a fixed localized
    // message is reported instead.
    FirebaseDatabase.getInstance().getReference(UserModel.TABLE)
      .child(tempUid)
      .also { mUser.uid = tempUid }
      .setValue(mUser)
      .addOnSuccessListener { onSuccess(true) }
      .addOnFailureListener {
        onError(Exception(
          mContext.getString(R.string.ERROR_CANNOT_INSERT_USER_INFO)))
      }
  }

}
