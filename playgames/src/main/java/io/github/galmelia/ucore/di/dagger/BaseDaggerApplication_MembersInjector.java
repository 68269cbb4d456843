/*
 * Sets the DispatchingAndroidInjector field on a BaseDaggerApplication. The instance form keeps a
 * provider, asks it for an injector on each injectMembers call, and passes the result to the
 * static injectAndroidInjector. Callers that already hold an injector can call
 * injectAndroidInjector directly. The field is written directly, so it must be visible from this
 * package.
 */
package io.github.galmelia.ucore.di.dagger;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import io.github.galmelia.ucore.di.dagger.component.BaseAppComponent;

import javax.inject.Provider;

public final class BaseDaggerApplication_MembersInjector<AC extends BaseAppComponent<? extends BaseDaggerApplication<AC>>>
    implements MembersInjector<BaseDaggerApplication<AC>> {
  /**
   * Read lazily, once per injectMembers call, not when the injector is constructed.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public BaseDaggerApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static <AC extends BaseAppComponent<? extends BaseDaggerApplication<AC>>> MembersInjector<BaseDaggerApplication<AC>> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    // Returns a new injector on each call. AC only carries the application's component type
    // through the generics.
    return new BaseDaggerApplication_MembersInjector<AC>(androidInjectorProvider);
  }

  @Override
  public void injectMembers(BaseDaggerApplication<AC> instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  public static <AC extends BaseAppComponent<? extends BaseDaggerApplication<AC>>> void injectAndroidInjector(
      BaseDaggerApplication<AC> instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
