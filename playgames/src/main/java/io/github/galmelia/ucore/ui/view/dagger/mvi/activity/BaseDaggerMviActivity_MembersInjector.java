/*
 * Sets the DispatchingAndroidInjector field on a BaseDaggerMviActivity. A stored provider is asked
 * for the injector on every injectMembers call. The result goes to the static
 * injectAndroidInjector, which callers may also use directly when they already hold an injector.
 * VM and VB are carried only as type parameters and do not change what is injected.
 */
package io.github.galmelia.ucore.ui.view.dagger.mvi.activity;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import io.github.galmelia.ucore.ui.viewmodel.BaseViewModel;

import javax.inject.Provider;

public final class BaseDaggerMviActivity_MembersInjector<VM extends BaseViewModel, VB extends ViewBinding>
    implements MembersInjector<BaseDaggerMviActivity<VM, VB>> {
  /**
   * Not read at construction; get runs each time injectMembers is called.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public BaseDaggerMviActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static <VM extends BaseViewModel, VB extends ViewBinding> MembersInjector<BaseDaggerMviActivity<VM, VB>> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new BaseDaggerMviActivity_MembersInjector<VM, VB>(androidInjectorProvider);
  }

  @Override
  public void injectMembers(BaseDaggerMviActivity<VM, VB> instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  public static <VM extends BaseViewModel, VB extends ViewBinding> void injectAndroidInjector(
      BaseDaggerMviActivity<VM, VB> instance, DispatchingAndroidInjector<Object> androidInjector) {
    // A plain field write: it replaces any earlier injector and does not check for null.
    instance.androidInjector = androidInjector;
  }
}
