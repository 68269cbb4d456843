/*
 * Supplies the scheduler that use case work is subscribed and run on.
 */
package io.github.galmelia.ucore.common.executor

import io.reactivex.Scheduler

/**
 * Interface which describes executors which executes use cases.
 */
interface UseCaseExecutor {

    val scheduler: Scheduler
}
