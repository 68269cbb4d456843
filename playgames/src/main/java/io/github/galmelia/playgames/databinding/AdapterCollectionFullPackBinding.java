/*
 * Binds the adapter_collection_full_pack item layout to typed fields: an action button, a
 * description text view, an image, and the ConstraintLayout root exposed as frame. inflate builds
 * the tree and calls bind. bind finds three children by id and casts the root, throwing a
 * NullPointerException with the name of the first absent id.
 */
package io.github.galmelia.playgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.galmelia.playgames.R;

public final class AdapterCollectionFullPackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatTextView description;

  /**
   * Holds the root itself, so frame and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final AppCompatImageView image;

  private AdapterCollectionFullPackBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatButton actionButton, @NonNull final AppCompatTextView description,
      @NonNull final ConstraintLayout frame, @NonNull final AppCompatImageView image) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.description = description;
    this.frame = frame;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCollectionFullPackBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCollectionFullPackBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent supplies layout params during inflation; addView runs only for attachToParent true
    // and then needs a non-null parent.
    final View root = inflater.inflate(R.layout.adapter_collection_full_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCollectionFullPackBinding bind(@NonNull final View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // id is set before each search so the error path can name the view that was absent; the search
    // stops at the first such view.
    missingId: {
      id = R.id.action_button;
      final AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.description;
      final AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Taken from the root by cast, not by id, so it cannot trigger the missing-view error; a
      // non-ConstraintLayout root throws ClassCastException instead.
      final ConstraintLayout frame = (ConstraintLayout) rootView;

      id = R.id.image;
      final AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Reached only when the button, description and image were all found.
      return new AdapterCollectionFullPackBinding((ConstraintLayout) rootView, actionButton,
          description, frame, image);
    }
    // getResourceName maps the integer id to its package:type/name string for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
