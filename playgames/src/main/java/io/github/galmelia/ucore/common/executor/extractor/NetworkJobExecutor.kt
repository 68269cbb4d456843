/*
 * Runs use case work on RxJava's io scheduler, a shared, growing thread pool suited to blocking
 * calls.
 */
package io.github.galmelia.ucore.common.executor.extractor

import io.github.galmelia.ucore.common.executor.UseCaseExecutor
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class NetworkJobExecutor : UseCaseExecutor {
    override val scheduler: Scheduler
        get() = Schedulers.io()
}
