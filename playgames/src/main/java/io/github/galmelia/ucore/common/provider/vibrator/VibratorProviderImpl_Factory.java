/*
 * Produces VibratorProviderImpl for Dagger. Each get() resolves the injected Context Provider and
 * passes the Context to newInstance, which creates a new VibratorProviderImpl; this factory keeps
 * no instances.
 */
package io.github.galmelia.ucore.common.provider.vibrator;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VibratorProviderImpl_Factory implements Factory<VibratorProviderImpl> {
  private final Provider<Context> contextProvider;

  public VibratorProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VibratorProviderImpl get() {
    // The Provider is queried on every call, so each instance receives whatever Context the
    // Provider returns at that moment.
    return newInstance(contextProvider.get());
  }

  public static VibratorProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new VibratorProviderImpl_Factory(contextProvider);
  }

  public static VibratorProviderImpl newInstance(Context context) {
    return new VibratorProviderImpl(context);
  }
}
