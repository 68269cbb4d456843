/*
 * Produces ConnectionProviderImpl instances through Dagger's Factory interface. A Provider of
 * Context is held, and each get() resolves it and forwards the result to newInstance, which
 * constructs a new object every time.
 */
package io.github.galmelia.ucore.common.provider.deviceState.connection;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionProviderImpl_Factory implements Factory<ConnectionProviderImpl> {
  private final Provider<Context> contextProvider;

  public ConnectionProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectionProviderImpl get() {
    return newInstance(contextProvider.get());
  }

  public static ConnectionProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new ConnectionProviderImpl_Factory(contextProvider);
  }

  /**
   * Usable without Dagger: given a Context directly, this static method builds the same object
   * that get() returns.
   */
  public static ConnectionProviderImpl newInstance(Context context) {
    return new ConnectionProviderImpl(context);
  }
}
