/*
 * Gives typed access to the views of the activity_app layout, whose root is a DrawerLayout.
 * inflate builds the view tree and passes it to bind. bind finds each required child by id and
 * wraps the drawer_content and main_container views in their own binding classes. If a required
 * child is absent, bind throws a NullPointerException that names its id. The root is exposed
 * twice: through getRoot and as the public drawerLayout field.
 */
package io.github.galmelia.playgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import io.github.galmelia.playgames.R;

public final class ActivityAppBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final NavigationView drawer;

  @NonNull
  public final DrawerContentBinding drawerContent;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final MainContainerBinding mainContainer;

  private ActivityAppBinding(@NonNull final DrawerLayout rootView,
      @NonNull final NavigationView drawer, @NonNull final DrawerContentBinding drawerContent,
      @NonNull final DrawerLayout drawerLayout,
      @NonNull final MainContainerBinding mainContainer) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.drawerContent = drawerContent;
    this.drawerLayout = drawerLayout;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent while not attaching lets the root's layout params be resolved against it;
    // attaching is done by hand afterwards, so attachToParent true needs a non-null parent.
    final View root = inflater.inflate(R.layout.activity_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppBinding bind(@NonNull final View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the view that was not
    // found, and the first absent view in this order is the one reported.
    missingId: {
      id = R.id.drawer;
      final NavigationView drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.drawer_content;
      final View drawerContent = ViewBindings.findChildViewById(rootView, id);
      if (drawerContent == null) {
        break missingId;
      }
      // The found view is passed to DrawerContentBinding.bind, so callers reach its children
      // through drawerContent.
      final DrawerContentBinding binding_drawerContent = DrawerContentBinding.bind(drawerContent);

      // The drawerLayout field is the root itself, cast rather than searched for, so it has no id
      // check; a root of another type fails here with ClassCastException.
      final DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.main_container;
      final View mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }
      final MainContainerBinding binding_mainContainer = MainContainerBinding.bind(mainContainer);

      return new ActivityAppBinding((DrawerLayout) rootView, drawer, binding_drawerContent,
          drawerLayout, binding_mainContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
