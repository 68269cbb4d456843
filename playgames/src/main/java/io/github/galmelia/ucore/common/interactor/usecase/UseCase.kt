/*
 * Holds a use case's work and delivery schedulers and offers applySchedulers, which runs a Single
 * on the first and delivers its outcome on the second.
 */
package io.github.galmelia.ucore.common.interactor.usecase

import io.github.galmelia.ucore.common.executor.PostExecutionThread
import io.github.galmelia.ucore.common.executor.UseCaseExecutor
import io.reactivex.Scheduler
import io.reactivex.Single

abstract class UseCase<out Responses : Any, in Params>(
    protected val useCaseExecutor: UseCaseExecutor,
    protected val postExecutionThread: PostExecutionThread
) {

    /**
     * This getter and the next read the injected objects' schedulers on every call instead of
     * caching them.
     */
    private val useCaseScheduler: Scheduler
        get() = useCaseExecutor.scheduler

    private val postExecutionScheduler: Scheduler
        get() = postExecutionThread.scheduler

    /**
     * subscribeOn moves the subscription and upstream work to the executor's scheduler. observeOn
     * then hands each result or error to the post-execution scheduler, for example io work with
     * delivery on the main thread.
     */
    fun <T : Any> Single<T>.applySchedulers(): Single<T> {
        return subscribeOn(useCaseScheduler)
            .observeOn(postExecutionScheduler)
    }
}
