/*
 * Wraps the fragment_faq layout, a ConstraintLayout root holding a text input and a send button.
 * inflate creates the tree and calls bind. bind finds both views and throws a NullPointerException
 * naming the first missing one.
 */
package io.github.galmelia.playgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.galmelia.playgames.R;

public final class FragmentFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Text typed by the user is read through this reference. The binding itself stores no text.
   */
  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final AppCompatButton sendButton;

  private FragmentFaqBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText input,
      @NonNull AppCompatButton sendButton) {
    this.rootView = rootView;
    this.input = input;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. parent only contributes layout
    // params here.
    View root = inflater.inflate(R.layout.fragment_faq, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Two lookups run in order, input then send_button. The first failure breaks to the throw
    // below.
    missingId: {
      id = R.id.input;
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.send_button;
      AppCompatButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Built only when both views were found. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new FragmentFaqBinding((ConstraintLayout) rootView, input, sendButton);
    }
    // Example: if input exists but send_button does not, id holds the send_button id, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
