/*
 * Supplies ApplicationsProviderImpl objects to Dagger. Each get() reads a Context from the
 * injected Provider and passes it to newInstance, which builds a new ApplicationsProviderImpl, so
 * this factory never reuses an instance.
 */
package io.github.galmelia.ucore.common.provider.deviceState.apps;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationsProviderImpl_Factory implements Factory<ApplicationsProviderImpl> {
  private final Provider<Context> contextProvider;

  public ApplicationsProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationsProviderImpl get() {
    // The Context is fetched on each call rather than when the factory is built, so the Provider
    // is asked again for every new instance.
    return newInstance(contextProvider.get());
  }

  public static ApplicationsProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new ApplicationsProviderImpl_Factory(contextProvider);
  }

  public static ApplicationsProviderImpl newInstance(Context context) {
    return new ApplicationsProviderImpl(context);
  }
}
