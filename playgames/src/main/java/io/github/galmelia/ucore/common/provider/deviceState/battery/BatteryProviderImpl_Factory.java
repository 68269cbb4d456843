/*
 * Builds BatteryProviderImpl for Dagger. get() pulls a Context from the stored Provider and calls
 * newInstance, so every call yields a fresh BatteryProviderImpl built on that Context.
 */
package io.github.galmelia.ucore.common.provider.deviceState.battery;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatteryProviderImpl_Factory implements Factory<BatteryProviderImpl> {
  private final Provider<Context> contextProvider;

  public BatteryProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BatteryProviderImpl get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Static entry point that only wraps the given Provider; no Context is read until get() runs.
   */
  public static BatteryProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new BatteryProviderImpl_Factory(contextProvider);
  }

  public static BatteryProviderImpl newInstance(Context context) {
    return new BatteryProviderImpl(context);
  }
}
