/*
 * Supplies an OkHttpClient from RemoteModule.provideOkHttpClient, checked for null by
 * Preconditions. Nothing is cached here, so each get call asks the module again. create returns
 * one shared stateless factory.
 */
package io.github.galmelia.ucore.di.dagger.module.remote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class RemoteModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }

  public static RemoteModule_ProvideOkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideOkHttpClient() {
    return Preconditions.checkNotNullFromProvides(RemoteModule.provideOkHttpClient());
  }

  private static final class InstanceHolder {
    private static final RemoteModule_ProvideOkHttpClientFactory INSTANCE = new RemoteModule_ProvideOkHttpClientFactory();
  }
}
