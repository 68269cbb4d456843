/*
 * Creates ExternalMemoryProviderImpl for Dagger injection. The factory keeps only a Provider of
 * Context, and each get() resolves that Provider and passes the Context to newInstance, so every
 * get() call constructs its own ExternalMemoryProviderImpl.
 */
package io.github.galmelia.ucore.common.provider.deviceState.storage.external;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalMemoryProviderImpl_Factory implements Factory<ExternalMemoryProviderImpl> {
  private final Provider<Context> contextProvider;

  public ExternalMemoryProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExternalMemoryProviderImpl get() {
    // The Context is resolved here, per call, so a Provider that returns different Context objects
    // yields instances bound to different Context objects.
    return newInstance(contextProvider.get());
  }

  public static ExternalMemoryProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new ExternalMemoryProviderImpl_Factory(contextProvider);
  }

  public static ExternalMemoryProviderImpl newInstance(Context context) {
    return new ExternalMemoryProviderImpl(context);
  }
}
