/*
 * Binds the spy-answer layout: a ConstraintLayout root holding a header, description text, an
 * image, a LinearLayout and two buttons. inflate creates the view tree from
 * R.layout.fragment_spy_answer and hands it to bind. bind looks up the six children in
 * alphabetical field order and either builds the binding or throws, naming the first id not found.
 * Instances are immutable and come only from bind, so every public field is non-null once a caller
 * holds one.
 */
package io.github.galmelia.playgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.galmelia.playgames.R;

public final class FragmentSpyAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomFrame;

  @NonNull
  public final AppCompatButton correctAnswerButton;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView frame;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final AppCompatButton incorrectAnswerButton;

  /**
   * Private, and bind is the only caller, after every lookup has returned non-null.
   */
  private FragmentSpyAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomFrame, @NonNull AppCompatButton correctAnswerButton,
      @NonNull AppCompatTextView description, @NonNull AppCompatImageView frame,
      @NonNull AppCompatTextView header, @NonNull AppCompatButton incorrectAnswerButton) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.correctAnswerButton = correctAnswerButton;
    this.description = description;
    this.frame = frame;
    this.header = header;
    this.incorrectAnswerButton = incorrectAnswerButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentSpyAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpyAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the inflater never attaches the view itself.
    // Passing attachToParent as true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_spy_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpyAnswerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id before looking it up, so when a break happens, id identifies the
      // view that was not found.
      id = R.id.bottom_frame;
      LinearLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.correct_answer_button;
      AppCompatButton correctAnswerButton = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswerButton == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.frame;
      AppCompatImageView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // With the other five views present and incorrect_answer_button absent, every earlier check
      // passes. id is then left as R.id.incorrect_answer_button, and the exception names that id.
      id = R.id.incorrect_answer_button;
      AppCompatButton incorrectAnswerButton = ViewBindings.findChildViewById(rootView, id);
      if (incorrectAnswerButton == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type could
      // raise ClassCastException.
      return new FragmentSpyAnswerBinding((ConstraintLayout) rootView, bottomFrame,
          correctAnswerButton, description, frame, header, incorrectAnswerButton);
    }
    // Reachable only through one of the breaks above. The message is built from the resource name
    // rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
