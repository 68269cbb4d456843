/*
 * Builds AndroidResourceProviderImpl objects for Dagger. The only state is a Provider of Context,
 * which get() resolves and passes to newInstance, so each call returns a newly constructed
 * AndroidResourceProviderImpl rather than a shared one.
 */
package io.github.galmelia.ucore.common.provider.resource;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidResourceProviderImpl_Factory implements Factory<AndroidResourceProviderImpl> {
  private final Provider<Context> contextProvider;

  public AndroidResourceProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidResourceProviderImpl get() {
    return newInstance(contextProvider.get());
  }

  public static AndroidResourceProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new AndroidResourceProviderImpl_Factory(contextProvider);
  }

  /**
   * Static form of the construction step, which lets code outside the factory build the object
   * from a Context it already holds.
   */
  public static AndroidResourceProviderImpl newInstance(Context context) {
    return new AndroidResourceProviderImpl(context);
  }
}
