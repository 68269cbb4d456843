/*
 * Sets an EditText's keyboard action to Done and runs the given callback whenever that action is
 * pressed.
 */
package io.github.galmelia.extensions_module

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

fun EditText.onDoneClick(funExecute: () -> Unit) {
    imeOptions = EditorInfo.IME_ACTION_DONE
    setOnEditorActionListener(object : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // True marks Done as handled; any other action returns false so default handling still
            // applies.
            return when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    funExecute()
                    true
                }
                else -> {
                    false
                }
            }
        }
    })
}
