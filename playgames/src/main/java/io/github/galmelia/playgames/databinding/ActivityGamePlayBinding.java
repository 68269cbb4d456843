/*
 * Binds the activity_game_play layout, which has a ConstraintLayout root, to typed fields for its
 * background image, FragmentContainerView, LoadingView and CustomToolbar. inflate creates the tree
 * and delegates to bind. bind looks up the four children by id in a fixed order and stops at the
 * first one absent, throwing a NullPointerException that names it. The private constructor assigns
 * every field once, so a returned binding always holds all four views.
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

public final class ActivityGamePlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final FragmentContainerView gamePlayNavHostFragment;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final CustomToolbar toolbar;

  private ActivityGamePlayBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView background,
      @NonNull final FragmentContainerView gamePlayNavHostFragment,
      @NonNull final LoadingView loadingView, @NonNull final CustomToolbar toolbar) {
    this.rootView = rootView;
    this.background = background;
    this.gamePlayNavHostFragment = gamePlayNavHostFragment;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGamePlayBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the root gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGamePlayBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The root is inflated without attaching and added to parent only when asked; a null parent
    // with attachToParent true would fail at addView.
    final View root = inflater.inflate(R.layout.activity_game_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGamePlayBinding bind(@NonNull final View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup so that, after a break, it names the view that was not
    // found; if several are absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.background;
      final AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.game_play_nav_host_fragment;
      // findChildViewById searches the root's children and their descendants, not the root view
      // itself.
      final FragmentContainerView gamePlayNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (gamePlayNavHostFragment == null) {
        break missingId;
      }

      id = R.id.loading_view;
      final LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every required child has been found by this point; the root must be a ConstraintLayout or
      // the cast throws.
      return new ActivityGamePlayBinding((ConstraintLayout) rootView, background,
          gamePlayNavHostFragment, loadingView, toolbar);
    }
    // getResourceName converts the failed id into a readable package:type/name string for the
    // exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
