/*
 * Binds the configuration row layout: a header and description, a value text, and image buttons
 * for decrement and increment, all under a ConstraintLayout root. inflate builds the tree from
 * R.layout.view_configuration and passes it to bind. bind can also be used directly on an existing
 * tree. No listeners or text are set here. bind only resolves the five children and throws at the
 * first missing one.
 */
package io.github.galmelia.playgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.galmelia.playgames.R;

public final class ViewConfigurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton decrement;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final AppCompatImageButton increment;

  /**
   * Only the reference is held: this class never reads or writes value's text and attaches no
   * click handling to increment or decrement.
   */
  @NonNull
  public final AppCompatTextView value;

  /**
   * Private, so instances come only from bind once all five views are found.
   */
  private ViewConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton decrement, @NonNull AppCompatTextView description,
      @NonNull AppCompatTextView header, @NonNull AppCompatImageButton increment,
      @NonNull AppCompatTextView value) {
    this.rootView = rootView;
    this.decrement = decrement;
    this.description = description;
    this.header = header;
    this.increment = increment;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. The addView below does that, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfigurationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is decrement, description, header, increment, value. With both header and
      // value absent, the break happens at header, and only that id is reported.
      id = R.id.decrement;
      AppCompatImageButton decrement = ViewBindings.findChildViewById(rootView, id);
      if (decrement == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.increment;
      AppCompatImageButton increment = ViewBindings.findChildViewById(rootView, id);
      if (increment == null) {
        break missingId;
      }

      id = R.id.value;
      AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all five lookups succeed, so missing children
      // are reported first.
      return new ViewConfigurationBinding((ConstraintLayout) rootView, decrement, description,
          header, increment, value);
    }
    // Reached only via break; getResourceName turns the stored id into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
