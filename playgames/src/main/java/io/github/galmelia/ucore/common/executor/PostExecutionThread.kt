/*
 * Supplies the scheduler that use case results are delivered on.
 */
package io.github.galmelia.ucore.common.executor

import io.reactivex.Scheduler

interface PostExecutionThread {

    val scheduler: Scheduler
}
