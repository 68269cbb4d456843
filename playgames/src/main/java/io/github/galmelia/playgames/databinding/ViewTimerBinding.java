/*
 * Gives typed access to the views of the view_timer layout. Both inflate overloads load the layout
 * and then hand its root to bind, which finds the circle_frame_view and unknown_view children by
 * ID and stores them, with the root cast to ConstraintLayout, in final fields. Because every path
 * ends in bind, a layout missing either child fails the same way, with a NullPointerException that
 * names the absent ID.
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

public final class ViewTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout circleFrameView;

  @NonNull
  public final AppCompatImageView unknownView;

  private ViewTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout circleFrameView, @NonNull AppCompatImageView unknownView) {
    this.rootView = rootView;
    this.circleFrameView = circleFrameView;
    this.unknownView = unknownView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets it supply layout params for the root,
    // while the lines below decide alone whether the root is actually added.
    View root = inflater.inflate(R.layout.view_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before it searches, so a break leaves id naming the first
    // view that was not found; if circle_frame_view exists but unknown_view does not, the message
    // names unknown_view.
    missingId: {
      id = R.id.circle_frame_view;
      ConstraintLayout circleFrameView = ViewBindings.findChildViewById(rootView, id);
      if (circleFrameView == null) {
        break missingId;
      }

      id = R.id.unknown_view;
      AppCompatImageView unknownView = ViewBindings.findChildViewById(rootView, id);
      if (unknownView == null) {
        break missingId;
      }

      // The root is cast without a check, so bind expects a ConstraintLayout at the top of the
      // tree and throws ClassCastException for any other root type.
      return new ViewTimerBinding((ConstraintLayout) rootView, circleFrameView, unknownView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
