/*
 * Supplies the UseCaseExecutor from ExecutorModule.provideUseCaseExecutor, and a null result is
 * rejected. create returns one stateless factory held in the nested holder class.
 */
package io.github.galmelia.ucore.di.dagger.module.executor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.github.galmelia.ucore.common.executor.UseCaseExecutor;

public final class ExecutorModule_ProvideUseCaseExecutorFactory implements Factory<UseCaseExecutor> {
  @Override
  public UseCaseExecutor get() {
    return provideUseCaseExecutor();
  }

  public static ExecutorModule_ProvideUseCaseExecutorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call goes back to the module method, so whether the same executor is returned depends on
   * ExecutorModule, not on this factory.
   */
  public static UseCaseExecutor provideUseCaseExecutor() {
    return Preconditions.checkNotNullFromProvides(ExecutorModule.provideUseCaseExecutor());
  }

  private static final class InstanceHolder {
    private static final ExecutorModule_ProvideUseCaseExecutorFactory INSTANCE = new ExecutorModule_ProvideUseCaseExecutorFactory();
  }
}
