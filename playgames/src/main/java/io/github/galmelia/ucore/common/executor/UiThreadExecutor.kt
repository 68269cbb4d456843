/*
 * Returns the Android main-thread scheduler, which the getter reads again on every access, as the
 * post-execution scheduler.
 */
package io.github.galmelia.ucore.common.executor

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Delivers use case results on the UI thread.
 */
class UiThreadExecutor : PostExecutionThread {
    override val scheduler: Scheduler
        get() = AndroidSchedulers.mainThread()
}
