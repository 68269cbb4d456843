/*
 * Binds the vote layout, giving callers direct references to its apply button, three text views, a
 * LinearLayout and a RecyclerView under a ConstraintLayout root. Callers either inflate
 * R.layout.fragment_vote, optionally adding it to a parent, or pass an already inflated tree to
 * bind. bind resolves the six children one by one and stops at the first one that is absent,
 * throwing with that id's resource name. Otherwise it wraps them in an immutable instance.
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

public final class FragmentVoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton applyButton;

  @NonNull
  public final AppCompatTextView bottomDescription;

  @NonNull
  public final LinearLayout bottomFrame;

  @NonNull
  public final AppCompatTextView bottomQueueDescription;

  @NonNull
  public final AppCompatTextView currentName;

  /**
   * Only a reference is kept. This class sets no adapter, listener or content on this or any other
   * view.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * Private; bind creates the only instances, after all six lookups return non-null.
   */
  private FragmentVoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton applyButton, @NonNull AppCompatTextView bottomDescription,
      @NonNull LinearLayout bottomFrame, @NonNull AppCompatTextView bottomQueueDescription,
      @NonNull AppCompatTextView currentName, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.bottomDescription = bottomDescription;
    this.bottomFrame = bottomFrame;
    this.bottomQueueDescription = bottomQueueDescription;
    this.currentName = currentName;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view: with no parent, no parent layout params are applied during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards lets the method always bind the
    // inflated root, never the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.apply_button;
      AppCompatButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.bottom_description;
      AppCompatTextView bottomDescription = ViewBindings.findChildViewById(rootView, id);
      if (bottomDescription == null) {
        break missingId;
      }

      id = R.id.bottom_frame;
      LinearLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      // bottom_queue_description is checked before current_name and recycler, so if several of
      // these are missing, the exception reports this one.
      id = R.id.bottom_queue_description;
      AppCompatTextView bottomQueueDescription = ViewBindings.findChildViewById(rootView, id);
      if (bottomQueueDescription == null) {
        break missingId;
      }

      id = R.id.current_name;
      AppCompatTextView currentName = ViewBindings.findChildViewById(rootView, id);
      if (currentName == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only after all six lookups are non-null. The root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new FragmentVoteBinding((ConstraintLayout) rootView, applyButton, bottomDescription,
          bottomFrame, bottomQueueDescription, currentName, recycler);
    }
    // Only reached via break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
