/*
 * Assigns the map from view model class to Provider<ViewModel> onto a ViewModelFactory.
 * injectMembers reads the map from the stored provider on each call and passes it to
 * injectMViewModelProviders. ViewModelFactory_Factory also calls that static method directly after
 * it constructs an instance.
 */
package io.github.galmelia.ucore.di.dagger.factory;

import androidx.lifecycle.ViewModel;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactory_MembersInjector implements MembersInjector<ViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mViewModelProvidersProvider;

  public ViewModelFactory_MembersInjector(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mViewModelProvidersProvider) {
    this.mViewModelProvidersProvider = mViewModelProvidersProvider;
  }

  public static MembersInjector<ViewModelFactory> create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mViewModelProvidersProvider) {
    return new ViewModelFactory_MembersInjector(mViewModelProvidersProvider);
  }

  @Override
  public void injectMembers(ViewModelFactory instance) {
    injectMViewModelProviders(instance, mViewModelProvidersProvider.get());
  }

  public static void injectMViewModelProviders(ViewModelFactory instance,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> mViewModelProviders) {
    // Stores the reference as given, with no copy and no null check. A later call replaces the
    // earlier map.
    instance.mViewModelProviders = mViewModelProviders;
  }
}
