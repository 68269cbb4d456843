/*
 * Binds the definition layout, holding thirteen typed child references plus the ConstraintLayout
 * root. These are text views for a player name, a location header and value, a description and two
 * you-are labels, and image views for location, spy, unknown and a question icon. The rest are a
 * divider, a circle ConstraintLayout and a bottom LinearLayout. inflate creates the tree from
 * R.layout.view_definition and delegates to bind. bind checks all thirteen ids in order and builds
 * the binding only if each is present; otherwise it throws with the first absent id's name. The
 * class only hands out references and sets no content or visibility.
 */
package io.github.galmelia.playgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.galmelia.playgames.R;

public final class ViewDefinitionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomFrameView;

  /**
   * A ConstraintLayout found by id inside the root; unlike cardView in other bindings, it is a
   * separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout circleFrameView;

  @NonNull
  public final AppCompatTextView descriptionValueView;

  /**
   * Typed as plain View, so any view type with this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView locationHeaderView;

  @NonNull
  public final AppCompatTextView locationValueView;

  @NonNull
  public final AppCompatImageView locationView;

  @NonNull
  public final AppCompatTextView playerNameView;

  /**
   * spyView, unknownView and locationView are separate image views. This class does not choose
   * between them; it only exposes each one.
   */
  @NonNull
  public final AppCompatImageView spyView;

  @NonNull
  public final AppCompatImageView unknownView;

  @NonNull
  public final AppCompatImageView youAreQuestionIcon;

  @NonNull
  public final AppCompatTextView youAreValueView;

  @NonNull
  public final AppCompatTextView youAreView;

  /**
   * Private, and the argument order matches the field order. Several parameters share
   * AppCompatTextView or AppCompatImageView types, so swapping two of them would still compile but
   * bind the wrong views.
   */
  private ViewDefinitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomFrameView, @NonNull ConstraintLayout circleFrameView,
      @NonNull AppCompatTextView descriptionValueView, @NonNull View divider,
      @NonNull AppCompatTextView locationHeaderView, @NonNull AppCompatTextView locationValueView,
      @NonNull AppCompatImageView locationView, @NonNull AppCompatTextView playerNameView,
      @NonNull AppCompatImageView spyView, @NonNull AppCompatImageView unknownView,
      @NonNull AppCompatImageView youAreQuestionIcon, @NonNull AppCompatTextView youAreValueView,
      @NonNull AppCompatTextView youAreView) {
    this.rootView = rootView;
    this.bottomFrameView = bottomFrameView;
    this.circleFrameView = circleFrameView;
    this.descriptionValueView = descriptionValueView;
    this.divider = divider;
    this.locationHeaderView = locationHeaderView;
    this.locationValueView = locationValueView;
    this.locationView = locationView;
    this.playerNameView = playerNameView;
    this.spyView = spyView;
    this.unknownView = unknownView;
    this.youAreQuestionIcon = youAreQuestionIcon;
    this.youAreValueView = youAreValueView;
    this.youAreView = youAreView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ViewDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated view, not the parent, is what gets bound.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_definition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDefinitionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Thirteen checks follow in alphabetical order of the field names. Each one sets id before
      // the lookup, so a break carries the id just tried.
      id = R.id.bottom_frame_view;
      LinearLayout bottomFrameView = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrameView == null) {
        break missingId;
      }

      id = R.id.circle_frame_view;
      ConstraintLayout circleFrameView = ViewBindings.findChildViewById(rootView, id);
      if (circleFrameView == null) {
        break missingId;
      }

      id = R.id.description_value_view;
      AppCompatTextView descriptionValueView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionValueView == null) {
        break missingId;
      }

      // Looked up as plain View, so only its absence can cause a break, not its type.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.location_header_view;
      AppCompatTextView locationHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (locationHeaderView == null) {
        break missingId;
      }

      id = R.id.location_value_view;
      AppCompatTextView locationValueView = ViewBindings.findChildViewById(rootView, id);
      if (locationValueView == null) {
        break missingId;
      }

      // location_view is checked after location_header_view and location_value_view. If all three
      // are missing, the message names location_header_view.
      id = R.id.location_view;
      AppCompatImageView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.player_name_view;
      AppCompatTextView playerNameView = ViewBindings.findChildViewById(rootView, id);
      if (playerNameView == null) {
        break missingId;
      }

      id = R.id.spy_view;
      AppCompatImageView spyView = ViewBindings.findChildViewById(rootView, id);
      if (spyView == null) {
        break missingId;
      }

      id = R.id.unknown_view;
      AppCompatImageView unknownView = ViewBindings.findChildViewById(rootView, id);
      if (unknownView == null) {
        break missingId;
      }

      id = R.id.you_are_question_icon;
      AppCompatImageView youAreQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (youAreQuestionIcon == null) {
        break missingId;
      }

      id = R.id.you_are_value_view;
      AppCompatTextView youAreValueView = ViewBindings.findChildViewById(rootView, id);
      if (youAreValueView == null) {
        break missingId;
      }

      // Last check: if only you_are_view is missing, twelve lookups succeed first and the
      // exception names you_are_view.
      id = R.id.you_are_view;
      AppCompatTextView youAreView = ViewBindings.findChildViewById(rootView, id);
      if (youAreView == null) {
        break missingId;
      }

      // The order here must follow the constructor's parameter list exactly. The compiler cannot
      // catch a swap between same-typed arguments such as the text views or image views.
      return new ViewDefinitionBinding((ConstraintLayout) rootView, bottomFrameView,
          circleFrameView, descriptionValueView, divider, locationHeaderView, locationValueView,
          locationView, playerNameView, spyView, unknownView, youAreQuestionIcon, youAreValueView,
          youAreView);
    }
    // Only reached through a break. The message holds the resource name for the first id whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
