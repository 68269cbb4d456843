/*
 * Binds the fragment_discussion layout to typed fields. These cover a header and description text,
 * a TimerView and two action buttons, plus their bottom frame and the ConstraintLayout root.
 * inflate builds the tree from R.layout.fragment_discussion and passes the root to bind. bind
 * resolves six ids in a fixed order and constructs the binding only when every one is found, so no
 * public field is null. If one is missing, bind throws a NullPointerException carrying that id's
 * resource name.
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
import io.github.galmelia.playgames.view.timer.TimerView;

public final class FragmentDiscussionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomFrame;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView header;

  /**
   * Same type as startVotingButton. Only the id looked up in bind keeps the two buttons apart.
   */
  @NonNull
  public final AppCompatButton spyAnswerButton;

  @NonNull
  public final AppCompatButton startVotingButton;

  /**
   * The one custom view type in this binding. It is held by reference only, and nothing here
   * configures it.
   */
  @NonNull
  public final TimerView timer;

  private FragmentDiscussionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomFrame, @NonNull AppCompatTextView description,
      @NonNull AppCompatTextView header, @NonNull AppCompatButton spyAnswerButton,
      @NonNull AppCompatButton startVotingButton, @NonNull TimerView timer) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.description = description;
    this.header = header;
    this.spyAnswerButton = spyAnswerButton;
    this.startVotingButton = startVotingButton;
    this.timer = timer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscussionBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form. The returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscussionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_discussion, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscussionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Leaving the block by break means a view was missing. Completing it means return already
    // happened.
    missingId: {
      id = R.id.bottom_frame;
      LinearLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.spy_answer_button;
      AppCompatButton spyAnswerButton = ViewBindings.findChildViewById(rootView, id);
      if (spyAnswerButton == null) {
        break missingId;
      }

      id = R.id.start_voting_button;
      AppCompatButton startVotingButton = ViewBindings.findChildViewById(rootView, id);
      if (startVotingButton == null) {
        break missingId;
      }

      id = R.id.timer;
      // Checked last. When several views are missing, the timer is named only if the five earlier
      // lookups all succeeded.
      TimerView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for any other root type, even with all
      // six children present.
      return new FragmentDiscussionBinding((ConstraintLayout) rootView, bottomFrame, description,
          header, spyAnswerButton, startVotingButton, timer);
    }
    // Example: with header present but spy_answer_button absent, id holds the spy answer id, and
    // its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
