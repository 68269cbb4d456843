/*
 * Receives the extras or arguments Bundle before the screen's binding exists.
 */
package io.github.galmelia.ucore.ui.view

import android.os.Bundle

interface IArguments {

    fun onArguments(arguments: Bundle)
}
