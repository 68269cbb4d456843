/*
 * Host activity hook that DrawerFragment calls once its activity is created.
 */
package io.github.galmelia.app_ui.drawer.callback;

public interface IDrawerFragmentCallback {

    void onDrawerFragmentCreated();
}
