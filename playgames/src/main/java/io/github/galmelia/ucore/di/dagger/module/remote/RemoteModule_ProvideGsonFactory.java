/*
 * Supplies Gson by calling RemoteModule.provideGson each time get runs, and Preconditions throws
 * if the module returns null. create hands out the single holder instance.
 */
package io.github.galmelia.ucore.di.dagger.module.remote;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteModule_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static RemoteModule_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(RemoteModule.provideGson());
  }

  private static final class InstanceHolder {
    private static final RemoteModule_ProvideGsonFactory INSTANCE = new RemoteModule_ProvideGsonFactory();
  }
}
