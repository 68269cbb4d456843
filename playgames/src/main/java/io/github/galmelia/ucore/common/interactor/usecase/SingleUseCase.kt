/*
 * Base class for use cases that produce a single value or an error as a Single. Subclasses build
 * the stream in interact, and execute moves it onto the executor's scheduler and the result
 * scheduler. The repository field is mutable and left to subclasses.
 */
package io.github.galmelia.ucore.common.interactor.usecase

import io.github.galmelia.ucore.common.executor.PostExecutionThread
import io.github.galmelia.ucore.common.executor.UseCaseExecutor
import io.reactivex.Single

abstract class SingleUseCase<Responses : Any, in Params, Repo>(
    useCaseExecutor: UseCaseExecutor,
    postExecutionThread: PostExecutionThread,
    protected var repository: Repo
) : UseCase<Single<Responses>, Params>(
    useCaseExecutor = useCaseExecutor,
    postExecutionThread = postExecutionThread
) {

    /**
     * This method is open, but an override must still call applySchedulers. If it doesn't, the
     * work runs on whatever thread subscribes.
     */
    open fun execute(params: Params): Single<Responses> {
        return interact(params)
            .applySchedulers()
    }

    protected abstract fun interact(params: Params): Single<Responses>
}
