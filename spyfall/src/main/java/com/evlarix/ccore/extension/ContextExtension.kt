/*
 * Shows a toast for a message; a null message shows nothing.
 */
package com.evlarix.ccore.extension

import android.content.Context
import android.widget.Toast

fun Context.toast(message: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    message?.let {
        Toast.makeText(this, message, duration).show()
    }
}
