/*
 * Gives typed access to the adapter_leadership item layout: a ConstraintLayout root, exposed as
 * frame, holding an icon, a points text view and a user name text view. inflate creates the tree
 * and passes it to bind. bind casts the root and then finds the three children by id. The first
 * child that is absent stops the work with a NullPointerException naming its id.
 */
package io.github.galmelia.playgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.galmelia.playgames.R;

public final class AdapterLeadershipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, so getRoot and frame return the same view.
   */
  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView pointsView;

  @NonNull
  public final AppCompatTextView userName;

  private AdapterLeadershipBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout frame, @NonNull final AppCompatImageView icon,
      @NonNull final AppCompatTextView pointsView, @NonNull final AppCompatTextView userName) {
    this.rootView = rootView;
    this.frame = frame;
    this.icon = icon;
    this.pointsView = pointsView;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLeadershipBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLeadershipBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is used only for layout params during inflation; attaching is a separate addView that
    // requires a non-null parent.
    final View root = inflater.inflate(R.layout.adapter_leadership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLeadershipBinding bind(@NonNull final View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root cast comes before any id is assigned; it cannot break out, so every break below
      // happens after id is set, and a non-ConstraintLayout root throws ClassCastException here.
      final ConstraintLayout frame = (ConstraintLayout) rootView;

      id = R.id.icon;
      final AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // On a break, id still names this view, and only the first absent view in this order is
      // reported.
      id = R.id.points_view;
      final AppCompatTextView pointsView = ViewBindings.findChildViewById(rootView, id);
      if (pointsView == null) {
        break missingId;
      }

      id = R.id.user_name;
      final AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only once the icon, points view and user name have all been found.
      return new AdapterLeadershipBinding((ConstraintLayout) rootView, frame, icon, pointsView,
          userName);
    }
    // getResourceName maps the failed integer id to package:type/name for the exception text.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
