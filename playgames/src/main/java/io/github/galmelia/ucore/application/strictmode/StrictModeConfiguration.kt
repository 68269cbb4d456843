package io.github.galmelia.ucore.application.strictmode

import android.os.StrictMode

/** When enabled, StrictMode logs disk and network access on the main thread and leaked resources. */
class StrictModeConfiguration(private val isEnabled: Boolean) {

    fun apply() {
        if (!isEnabled) return
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build())
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().detectLeakedClosableObjects().penaltyLog().build())
    }
}
