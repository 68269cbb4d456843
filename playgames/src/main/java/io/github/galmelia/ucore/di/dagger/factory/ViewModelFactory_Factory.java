/*
 * Builds a ViewModelFactory with its no-argument constructor, then fills its view model provider
 * map through ViewModelFactory_MembersInjector. Each get call creates a new factory and reads the
 * map provider again.
 */
package io.github.galmelia.ucore.di.dagger.factory;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mViewModelProvidersProvider;

  public ViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mViewModelProvidersProvider) {
    this.mViewModelProvidersProvider = mViewModelProvidersProvider;
  }

  @Override
  public ViewModelFactory get() {
    ViewModelFactory instance = newInstance();
    // Field injection runs after construction, so the map is still unset while the
    // ViewModelFactory constructor runs.
    ViewModelFactory_MembersInjector.injectMViewModelProviders(instance, mViewModelProvidersProvider.get());
    return instance;
  }

  public static ViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mViewModelProvidersProvider) {
    return new ViewModelFactory_Factory(mViewModelProvidersProvider);
  }

  public static ViewModelFactory newInstance() {
    return new ViewModelFactory();
  }
}
