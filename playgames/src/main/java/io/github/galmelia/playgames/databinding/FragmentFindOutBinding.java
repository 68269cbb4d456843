/*
 * Gives typed access to the fragment_find_out layout: its ConstraintLayout root, a DefinitionView,
 * a description text, and a bottom frame with a continue button. inflate produces the tree and
 * hands it to bind. bind resolves four ids in a fixed order and constructs the binding only when
 * all are found. A missing id makes bind throw a NullPointerException naming that id, so callers
 * never receive a binding with null fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.galmelia.playgames.R;
import io.github.galmelia.playgames.view.definition.DefinitionView;

public final class FragmentFindOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomFrame;

  @NonNull
  public final AppCompatButton continueButton;

  /**
   * Held by reference only. This class neither configures nor reads the DefinitionView.
   */
  @NonNull
  public final DefinitionView definitionView;

  @NonNull
  public final AppCompatTextView findOutDescription;

  private FragmentFindOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomFrame, @NonNull AppCompatButton continueButton,
      @NonNull DefinitionView definitionView, @NonNull AppCompatTextView findOutDescription) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.continueButton = continueButton;
    this.definitionView = definitionView;
    this.findOutDescription = findOutDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindOutBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form. The returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind needs,
    // not parent.
    View root = inflater.inflate(R.layout.fragment_find_out, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindOutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_frame;
      LinearLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.continue_button;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.definition_view;
      // A view of another class under this id throws ClassCastException on assignment instead of
      // reaching the missing-view message.
      DefinitionView definitionView = ViewBindings.findChildViewById(rootView, id);
      if (definitionView == null) {
        break missingId;
      }

      id = R.id.find_out_description;
      AppCompatTextView findOutDescription = ViewBindings.findChildViewById(rootView, id);
      if (findOutDescription == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed. The root must be a ConstraintLayout, or the cast
      // fails.
      return new FragmentFindOutBinding((ConstraintLayout) rootView, bottomFrame, continueButton,
          definitionView, findOutDescription);
    }
    // Example: with bottom_frame and continue_button found but definition_view absent, id holds
    // the definition_view id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
