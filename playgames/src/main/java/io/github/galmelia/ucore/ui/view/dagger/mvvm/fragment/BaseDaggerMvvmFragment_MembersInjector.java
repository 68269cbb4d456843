/*
 * Sets a BaseDaggerMvvmFragment's androidInjector field from a Provider: injectMembers asks the
 * provider for a value and passes it to the static injectAndroidInjector, which does the
 * assignment.
 */
package io.github.galmelia.ucore.ui.view.dagger.mvvm.fragment;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import io.github.galmelia.ucore.ui.viewmodel.BaseViewModel;

import javax.inject.Provider;

public final class BaseDaggerMvvmFragment_MembersInjector<VM extends BaseViewModel, VB extends ViewBinding> implements MembersInjector<BaseDaggerMvvmFragment<VM, VB>> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public BaseDaggerMvvmFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  /**
   * Type parameters are inferred at the call site; the provider is only stored here, not queried.
   */
  public static <VM extends BaseViewModel, VB extends ViewBinding> MembersInjector<BaseDaggerMvvmFragment<VM, VB>> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new BaseDaggerMvvmFragment_MembersInjector<VM, VB>(androidInjectorProvider);
  }

  @Override
  public void injectMembers(BaseDaggerMvvmFragment<VM, VB> instance) {
    // The provider is queried on every injection rather than once at construction.
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  public static <VM extends BaseViewModel, VB extends ViewBinding> void injectAndroidInjector(
      BaseDaggerMvvmFragment<VM, VB> instance, DispatchingAndroidInjector<Object> androidInjector) {
    // Plain field write with no null check, so the field must be visible from this package.
    instance.androidInjector = androidInjector;
  }
}
