/*
 * Binds the main container layout, exposing its background image, a spacer view, an inner frame, a
 * LoadingView, a FragmentContainerView and a CustomToolbar. The two inflate overloads build the
 * tree from R.layout.main_container and delegate to bind, which performs the lookups and the root
 * cast. Unlike the other children, cardView is not searched for. It is the root itself, so
 * cardView and getRoot() return the same object.
 */
package io.github.galmelia.playgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.galmelia.playgames.R;
import io.github.galmelia.playgames.view.loading.LoadingView;
import io.github.galmelia.playgames.view.toolbar.CustomToolbar;

public final class MainContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  /**
   * Plain View type, so only generic View operations are available on it without a cast.
   */
  @NonNull
  public final View bottomSpace;

  /**
   * Same object as rootView; bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Private; bind passes rootView for both the root and cardView parameters.
   */
  private MainContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull View bottomSpace,
      @NonNull ConstraintLayout cardView, @NonNull ConstraintLayout frame,
      @NonNull LoadingView loadingView, @NonNull FragmentContainerView navHostFragment,
      @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.background = background;
    this.bottomSpace = bottomSpace;
    this.cardView = cardView;
    this.frame = frame;
    this.loadingView = loadingView;
    this.navHostFragment = navHostFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the binding always wraps the inflated view. A true
    // attachToParent with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.main_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.background;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      // No lookup or null check here; the root is used directly. Because this cast runs before the
      // remaining lookups, a root that is not a ConstraintLayout throws ClassCastException even
      // when a later child is also missing.
      ConstraintLayout cardView = (ConstraintLayout) rootView;

      id = R.id.frame;
      ConstraintLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // The generic lookup result is cast to LoadingView on assignment. So a view with this id but
      // another type raises ClassCastException instead of breaking out.
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Last check: if only toolbar is absent, every earlier lookup succeeds and the exception
      // names the toolbar id.
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView appears twice, once as the root and once as cardView.
      return new MainContainerBinding((ConstraintLayout) rootView, background, bottomSpace,
          cardView, frame, loadingView, navHostFragment, toolbar);
    }
    // Only reached via break; the message carries the resource name of the first id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
