/*
 * Supplies RamMemoryProviderImpl to Dagger. get() resolves the stored Context Provider and hands
 * the Context to newInstance, which constructs a new RamMemoryProviderImpl each time; the factory
 * holds no other state.
 */
package io.github.galmelia.ucore.common.provider.deviceState.storage.ram;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RamMemoryProviderImpl_Factory implements Factory<RamMemoryProviderImpl> {
  private final Provider<Context> contextProvider;

  public RamMemoryProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RamMemoryProviderImpl get() {
    return newInstance(contextProvider.get());
  }

  public static RamMemoryProviderImpl_Factory create(Provider<Context> contextProvider) {
    // Only stores the Provider; resolving the Context is left to each later get() call.
    return new RamMemoryProviderImpl_Factory(contextProvider);
  }

  public static RamMemoryProviderImpl newInstance(Context context) {
    return new RamMemoryProviderImpl(context);
  }
}
