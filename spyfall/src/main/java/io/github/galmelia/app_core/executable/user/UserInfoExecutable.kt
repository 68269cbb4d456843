/*
 * Base class for reading the signed-in user's record. Execute requires a current Firebase user
 * with a non-empty uid, builds the reference user table / uid and hands it to the subclass's
 * setListener. A subclass chooses whether the shared listener is attached for one read or for
 * continuous updates. The listener turns each snapshot into a UserModel for onSuccess and turns a
 * cancellation into onError.
 */
package io.github.galmelia.app_core.executable.user

import android.content.Context

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import io.github.galmelia.app_core.ICallback
import io.github.galmelia.app_core.R
import io.github.galmelia.app_core.executable.BaseExecutable
import io.github.galmelia.models_module.user.UserModel

/**
 * Класс является родительским для операций по работе с данными пользователя
 */
abstract class UserInfoExecutable(
    private val mContext: Context,
    callback: ICallback<UserModel?>?,
) : BaseExecutable<UserModel?>(callback) {
    override fun execute() {
        val firebaseUser = FirebaseAuth.getInstance().currentUser
        if (null == firebaseUser) {
            onError(Exception(mContext.getString(R.string.CURRENT_USER_MODEL_IS_EMPTY)))
            return
        }

        val uid = firebaseUser.uid
        // An empty uid is reported with the same message as a missing user, and no listener is
        // attached.
        if (uid.isEmpty()) {
            onError(Exception(mContext.getString(R.string.CURRENT_USER_MODEL_IS_EMPTY)))
            return
        }

        FirebaseDatabase.getInstance().getReference(UserModel.TABLE)
            .child(uid)
            .also { setListener(it) }
    }

    val listener: ValueEventListener = object : ValueEventListener {
        // getValue returns null when no record exists at the path, which is why the callback type
        // is nullable.
        override fun onDataChange(dataSnapshot: DataSnapshot) = onSuccess(
            dataSnapshot.getValue(
                UserModel::class.java
            )
        )

        override fun onCancelled(databaseError: DatabaseError) {
            onError(Exception(mContext.getString(R.string.CURRENT_USER_LOADING_CANCELLED)))
        }
    }

    abstract fun setListener(database: DatabaseReference)
}
