/*
 * Gives the adapter_collection item layout typed access to eight views: a bottom LinearLayout, a
 * checkbox, two image views, three text views and the root itself as frame. inflate creates the
 * view tree and hands it to bind. bind resolves seven children by id in declaration order and
 * casts the root. On the first absent child it throws a NullPointerException naming that id, so a
 * binding is only ever built with every field non-null.
 */
package io.github.galmelia.playgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.galmelia.playgames.R;

public final class AdapterCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomFrame;

  @NonNull
  public final AppCompatCheckBox checkbox;

  /**
   * The same object as the private rootView, exposed as a public field alongside getRoot.
   */
  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView selectionsText;

  @NonNull
  public final AppCompatTextView tag;

  private AdapterCollectionBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final LinearLayout bottomFrame, @NonNull final AppCompatCheckBox checkbox,
      @NonNull final ConstraintLayout frame, @NonNull final AppCompatImageView image,
      @NonNull final AppCompatImageView lock, @NonNull final AppCompatTextView name,
      @NonNull final AppCompatTextView selectionsText, @NonNull final AppCompatTextView tag) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.checkbox = checkbox;
    this.frame = frame;
    this.image = image;
    this.lock = lock;
    this.name = name;
    this.selectionsText = selectionsText;
    this.tag = tag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCollectionBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout params come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCollectionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params sized for that
    // parent; attaching happens afterwards by hand, and only when asked, which requires a non-null
    // parent.
    final View root = inflater.inflate(R.layout.adapter_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCollectionBinding bind(@NonNull final View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Each step stores its id before the search, so on a break id identifies exactly which view
    // was not found; later views in the list are not checked.
    missingId: {
      id = R.id.bottom_frame;
      final LinearLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.checkbox;
      final AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The frame field is the root cast directly, so it has no lookup and no id check; a root
      // that is not a ConstraintLayout throws ClassCastException.
      final ConstraintLayout frame = (ConstraintLayout) rootView;

      id = R.id.image;
      final AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lock;
      final AppCompatImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.name;
      final AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selections_text;
      final AppCompatTextView selectionsText = ViewBindings.findChildViewById(rootView, id);
      if (selectionsText == null) {
        break missingId;
      }

      // The last of the seven lookups; reaching the return below means all of them succeeded.
      id = R.id.tag;
      final AppCompatTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // rootView and frame receive the same ConstraintLayout instance.
      return new AdapterCollectionBinding((ConstraintLayout) rootView, bottomFrame, checkbox, frame,
          image, lock, name, selectionsText, tag);
    }
    // Runs only after a break; getResourceName renders the failing id as package:type/name for the
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
