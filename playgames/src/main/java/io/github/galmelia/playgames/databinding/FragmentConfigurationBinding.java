/*
 * Exposes the fragment_configuration layout as typed fields. These cover a bottom frame with a
 * continue button, two ConfigurationView instances told apart only by id, and a spies description
 * text. inflate creates the tree and calls bind. bind checks the five ids in a fixed order and
 * constructs the binding only when all are present. The references are final, so one binding stays
 * tied to one inflated tree.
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
import io.github.galmelia.playgames.view.configuration.ConfigurationView;

public final class FragmentConfigurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomFrame;

  @NonNull
  public final AppCompatButton continueButton;

  /**
   * Both ConfigurationView fields share a type. Only the ids used in bind decide which view lands
   * in which field, so swapping those ids would still compile.
   */
  @NonNull
  public final ConfigurationView roundTimeConfigurationView;

  @NonNull
  public final ConfigurationView spiesCountConfigurationView;

  @NonNull
  public final AppCompatTextView spiesDescription;

  private FragmentConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomFrame, @NonNull AppCompatButton continueButton,
      @NonNull ConfigurationView roundTimeConfigurationView,
      @NonNull ConfigurationView spiesCountConfigurationView,
      @NonNull AppCompatTextView spiesDescription) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.continueButton = continueButton;
    this.roundTimeConfigurationView = roundTimeConfigurationView;
    this.spiesCountConfigurationView = spiesCountConfigurationView;
    this.spiesDescription = spiesDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container and returns the detached root's binding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent. Any
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_configuration, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigurationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any break leaves the block before the return and lands on the throw below. The return inside
    // the block is the only success path.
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

      id = R.id.round_time_configuration_view;
      // A view under this id whose class is not ConfigurationView fails with ClassCastException on
      // assignment, not with the missing-view message.
      ConfigurationView roundTimeConfigurationView = ViewBindings.findChildViewById(rootView, id);
      if (roundTimeConfigurationView == null) {
        break missingId;
      }

      id = R.id.spies_count_configuration_view;
      ConfigurationView spiesCountConfigurationView = ViewBindings.findChildViewById(rootView, id);
      if (spiesCountConfigurationView == null) {
        break missingId;
      }

      id = R.id.spies_description;
      AppCompatTextView spiesDescription = ViewBindings.findChildViewById(rootView, id);
      if (spiesDescription == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. A different root type throws ClassCastException even
      // when all five children exist.
      return new FragmentConfigurationBinding((ConstraintLayout) rootView, bottomFrame,
          continueButton, roundTimeConfigurationView, spiesCountConfigurationView,
          spiesDescription);
    }
    // Example: if continue_button is found but round_time_configuration_view is absent, id was
    // last set to the round-time id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
