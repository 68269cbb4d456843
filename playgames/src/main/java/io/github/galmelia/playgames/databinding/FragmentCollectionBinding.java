/*
 * Gives typed access to the fragment_collection layout: its ConstraintLayout root plus four
 * required children, including a RecyclerView and a continue button. inflate creates the tree and
 * defers to bind. bind finds the four ids in a fixed order and builds the binding only when all
 * are present, so every public field is non-null. The first absent id ends binding with a
 * NullPointerException that names it.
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

public final class FragmentCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomFrame;

  @NonNull
  public final AppCompatButton continueButton;

  /**
   * Only the reference is held. Nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView selectionDescription;

  private FragmentCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomFrame, @NonNull AppCompatButton continueButton,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView selectionDescription) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.continueButton = continueButton;
    this.recyclerView = recyclerView;
    this.selectionDescription = selectionDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false. The parent can then shape the root's layout params
    // while the returned view stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_collection, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_frame;
      // The same bottom_frame id appears in other layouts here. The search is confined to this
      // rootView's subtree, so it resolves to this layout's frame.
      LinearLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.continue_button;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selection_description;
      AppCompatTextView selectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (selectionDescription == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The ConstraintLayout cast throws
      // ClassCastException for any other root type.
      return new FragmentCollectionBinding((ConstraintLayout) rootView, bottomFrame, continueButton,
          recyclerView, selectionDescription);
    }
    // id still holds the id whose lookup failed. For example, it is recycler_view when
    // bottom_frame and continue_button were found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
