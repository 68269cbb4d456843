/*
 * Supplies the PostExecutionThread returned by ExecutorModule.postExecutionThread, and
 * Preconditions throws if that result is null. The factory has no state, so create returns one
 * shared instance.
 */
package io.github.galmelia.ucore.di.dagger.module.executor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.github.galmelia.ucore.common.executor.PostExecutionThread;

public final class ExecutorModule_PostExecutionThreadFactory implements Factory<PostExecutionThread> {
  @Override
  public PostExecutionThread get() {
    return postExecutionThread();
  }

  public static ExecutorModule_PostExecutionThreadFactory create() {
    // The JVM builds the holder's instance once, on first use, without any locking here.
    return InstanceHolder.INSTANCE;
  }

  public static PostExecutionThread postExecutionThread() {
    return Preconditions.checkNotNullFromProvides(ExecutorModule.postExecutionThread());
  }

  private static final class InstanceHolder {
    private static final ExecutorModule_PostExecutionThreadFactory INSTANCE = new ExecutorModule_PostExecutionThreadFactory();
  }
}
