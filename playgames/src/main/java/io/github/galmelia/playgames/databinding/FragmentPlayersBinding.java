/*
 * Binds the players layout. inflate builds the layout and calls bind on its root, and bind looks
 * up the add button, the bottom frame, the continue button and the recycler by id. A holder is
 * built only when every lookup succeeds; the first absent id stops the search and is reported by
 * resource name in a NullPointerException.
 */
package io.github.galmelia.playgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.galmelia.playgames.R;

/**
 * Holds the views of fragment_players; every field is set once in bind.
 */
public final class FragmentPlayersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addButton;

  @NonNull
  public final LinearLayout bottomFrame;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Reached only from bind, so no instance has a null view.
   */
  private FragmentPlayersBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton addButton, @NonNull LinearLayout bottomFrame, @NonNull AppCompatButton continueButton, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.bottomFrame = bottomFrame;
    this.continueButton = continueButton;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView below keeps the parent's layout params
    // on the root, while bind still gets the root itself; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_players, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_button;
      AppCompatButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // Checks run in field order, so with both bottom_frame and recycler absent the message names
      // bottom_frame.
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

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentPlayersBinding((ConstraintLayout) rootView, addButton, bottomFrame, continueButton, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
