/*
 * Inflates or wraps the adapter_player layout and exposes its ConstraintLayout root, its name edit
 * field and its remove button. Both inflate overloads finish in bind, which checks name_edit
 * before remove_button and returns a binding only when both are present.
 */
package io.github.galmelia.playgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.galmelia.playgames.R;

/**
 * Holds the views of adapter_player; every field is set once in bind.
 */
public final class AdapterPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText nameEdit;

  @NonNull
  public final AppCompatImageButton removeButton;

  private AdapterPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText nameEdit, @NonNull AppCompatImageButton removeButton) {
    this.rootView = rootView;
    this.nameEdit = nameEdit;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching leave the layout_ attributes of the root unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater; parent must be non-null when it
    // is true, since addView is called on it.
    View root = inflater.inflate(R.layout.adapter_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.name_edit;
      // findChildViewById looks only below rootView, not at rootView itself.
      AppCompatEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.remove_button;
      AppCompatImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ConstraintLayout.
      return new AdapterPlayerBinding((ConstraintLayout) rootView, nameEdit, removeButton);
    }
    // If both views are missing, only name_edit is reported, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
