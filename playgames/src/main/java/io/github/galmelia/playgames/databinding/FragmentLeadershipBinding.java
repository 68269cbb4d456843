/*
 * Gives typed access to the fragment_leadership layout: a RecyclerView, a close button, a bottom
 * frame and the ConstraintLayout root. inflate creates the tree and calls bind. bind checks the
 * three ids in a fixed order and builds the binding only when all are present, throwing a
 * NullPointerException that names the first missing one.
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

public final class FragmentLeadershipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomFrame;

  @NonNull
  public final AppCompatButton closeButton;

  /**
   * Shares the recycler id with the language picker layout. The lookup is scoped to this rootView,
   * so it finds this layout's list.
   */
  @NonNull
  public final RecyclerView recycler;

  private FragmentLeadershipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomFrame, @NonNull AppCompatButton closeButton,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.closeButton = closeButton;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeadershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeadershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind needs. parent only
    // shapes layout params.
    View root = inflater.inflate(R.layout.fragment_leadership, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeadershipBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks past the return to the throw below.
    missingId: {
      id = R.id.bottom_frame;
      LinearLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The ConstraintLayout cast throws
      // ClassCastException for another root type.
      return new FragmentLeadershipBinding((ConstraintLayout) rootView, bottomFrame, closeButton,
          recycler);
    }
    // Example: if bottom_frame is found but close_button is not, id holds the close_button id, and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
