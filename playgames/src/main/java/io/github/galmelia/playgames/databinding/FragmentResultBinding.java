/*
 * Binds the result layout's views: the continue button, the header, the show-all and points text
 * views, and the recycler view. inflate builds the layout under an optional parent and passes the
 * root to bind. bind looks the five views up in order and returns a holder only when all exist;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package io.github.galmelia.playgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.galmelia.playgames.R;

/**
 * Holds the views of fragment_result; every field is set once in bind.
 */
public final class FragmentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final AppCompatTextView header;

  /**
   * Typed as AppCompatTextView, not a button; a view of another type under this id fails the cast
   * in bind.
   */
  @NonNull
  public final AppCompatTextView leadershipShowAllButton;

  @NonNull
  public final AppCompatTextView pointsToValueView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private FragmentResultBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton continueButton, @NonNull AppCompatTextView header, @NonNull AppCompatTextView leadershipShowAllButton, @NonNull AppCompatTextView pointsToValueView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.header = header;
    this.leadershipShowAllButton = leadershipShowAllButton;
    this.pointsToValueView = pointsToValueView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; attach stays false so the explicit addView
    // below is the only attach, and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.continue_button;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Order decides the report: if header and this view are both absent, only header is named.
      id = R.id.leadership_show_all_button;
      AppCompatTextView leadershipShowAllButton = ViewBindings.findChildViewById(rootView, id);
      if (leadershipShowAllButton == null) {
        break missingId;
      }

      id = R.id.points_to_value_view;
      AppCompatTextView pointsToValueView = ViewBindings.findChildViewById(rootView, id);
      if (pointsToValueView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentResultBinding((ConstraintLayout) rootView, continueButton, header, leadershipShowAllButton, pointsToValueView, recyclerView);
    }
    // Turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
