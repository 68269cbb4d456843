/*
 * Inflates or wraps the fragment_main layout and exposes its continue, new and rules buttons under
 * a ConstraintLayout root. Every path ends in bind, which checks continue_button, new_button and
 * rules_button in that order. bind either builds the binding with all three or throws naming the
 * first absent id.
 */
package io.github.galmelia.playgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.galmelia.playgames.R;

/**
 * Holds the views of fragment_main; every field is set once in bind.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final AppCompatButton newButton;

  @NonNull
  public final AppCompatButton rulesButton;

  /**
   * Only bind constructs the binding, so each button field refers to a view found in the layout.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton continueButton, @NonNull AppCompatButton newButton, @NonNull AppCompatButton rulesButton) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.newButton = newButton;
    this.rulesButton = rulesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving the layout_ attributes of the root
    // unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind receives the layout's root; passing true for
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.continue_button;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.new_button;
      AppCompatButton newButton = ViewBindings.findChildViewById(rootView, id);
      if (newButton == null) {
        break missingId;
      }

      id = R.id.rules_button;
      AppCompatButton rulesButton = ViewBindings.findChildViewById(rootView, id);
      if (rulesButton == null) {
        break missingId;
      }

      return new FragmentMainBinding((ConstraintLayout) rootView, continueButton, newButton, rulesButton);
    }
    // If new_button alone is missing, id holds R.id.new_button and the message ends with its
    // resource name, package:id/new_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
