/*
 * Binds the loading layout, exposing its root ConstraintLayout twice, as rootView and as frame,
 * plus one image child named icon. inflate builds the tree from R.layout.view_loading and passes
 * it to bind. Because bind needs only a single lookup, it throws directly instead of breaking out
 * of a labelled block.
 */
package io.github.galmelia.playgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.galmelia.playgames.R;

public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final AppCompatImageView icon;

  private ViewLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frame, @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.frame = frame;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; a true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    // This cast runs before the icon lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even if icon is present.
    ConstraintLayout frame = (ConstraintLayout) rootView;

    int id = R.id.icon;
    AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
    // A missing icon is the only failure reported by name, using the resource name of R.id.icon.
    if (icon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // frame and rootView refer to the same object.
    return new ViewLoadingBinding((ConstraintLayout) rootView, frame, icon);
  }
}
