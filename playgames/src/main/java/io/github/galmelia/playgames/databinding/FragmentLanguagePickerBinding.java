/*
 * Binds the fragment_language_picker layout: a RecyclerView, an apply button, a bottom description
 * and bottom frame, and the ConstraintLayout root. inflate creates the tree and defers to bind.
 * bind resolves the four ids in field order and builds the binding only when all exist. Otherwise
 * it throws a NullPointerException that names the first missing id.
 */
package io.github.galmelia.playgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.galmelia.playgames.R;

public final class FragmentLanguagePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton applyButton;

  @NonNull
  public final AppCompatTextView bottomDescription;

  @NonNull
  public final LinearLayout bottomFrame;

  /**
   * Looked up under the id recycler, which the leadership layout also uses. The collection layout
   * uses recycler_view instead.
   */
  @NonNull
  public final RecyclerView recycler;

  private FragmentLanguagePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton applyButton, @NonNull AppCompatTextView bottomDescription,
      @NonNull LinearLayout bottomFrame, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.bottomDescription = bottomDescription;
    this.bottomFrame = bottomFrame;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form. The returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind. parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_language_picker, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguagePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Lookups follow field order, with apply_button first and recycler last. That order decides
    // which id is reported when several are missing.
    missingId: {
      id = R.id.apply_button;
      AppCompatButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.bottom_description;
      AppCompatTextView bottomDescription = ViewBindings.findChildViewById(rootView, id);
      if (bottomDescription == null) {
        break missingId;
      }

      id = R.id.bottom_frame;
      LinearLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only with all four views found. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentLanguagePickerBinding((ConstraintLayout) rootView, applyButton,
          bottomDescription, bottomFrame, recycler);
    }
    // Example: if bottom_description and recycler are both absent, bind breaks at
    // bottom_description, and that is the id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
