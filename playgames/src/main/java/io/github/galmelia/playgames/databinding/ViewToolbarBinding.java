/*
 * Wraps the view_toolbar layout in a holder of seven typed child views: a header image and text,
 * language and volume cards with their icons, and a start button image. inflate loads the layout
 * and then always defers to bind, which resolves the children by ID in a fixed order. bind returns
 * the holder only when all seven are found, and the first missing child aborts the call with a
 * NullPointerException that carries its resource name. All fields are final and set once, so a
 * binding stays tied to the tree it was built from and must be rebuilt if that tree is replaced.
 */
package io.github.galmelia.playgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.github.galmelia.playgames.R;

public final class ViewToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView headerImage;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final MaterialCardView languageFrame;

  @NonNull
  public final AppCompatImageView languageIcon;

  @NonNull
  public final AppCompatImageView startButton;

  @NonNull
  public final MaterialCardView volumeFrame;

  @NonNull
  public final AppCompatImageView volumeIcon;

  private ViewToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView headerImage, @NonNull AppCompatTextView headerText,
      @NonNull MaterialCardView languageFrame, @NonNull AppCompatImageView languageIcon,
      @NonNull AppCompatImageView startButton, @NonNull MaterialCardView volumeFrame,
      @NonNull AppCompatImageView volumeIcon) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.headerText = headerText;
    this.languageFrame = languageFrame;
    this.languageIcon = languageIcon;
    this.startButton = startButton;
    this.volumeFrame = volumeFrame;
    this.volumeIcon = volumeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the inflated root stays detached until
    // the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachment happens separately
    // below and only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and the first null breaks out with id still holding that
    // view's ID. If header_image and header_text exist but language_frame does not, the exception
    // reports language_frame, and the remaining four views are never searched.
    missingId: {
      id = R.id.header_image;
      AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.header_text;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.language_frame;
      MaterialCardView languageFrame = ViewBindings.findChildViewById(rootView, id);
      if (languageFrame == null) {
        break missingId;
      }

      id = R.id.language_icon;
      AppCompatImageView languageIcon = ViewBindings.findChildViewById(rootView, id);
      if (languageIcon == null) {
        break missingId;
      }

      id = R.id.start_button;
      AppCompatImageView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.volume_frame;
      MaterialCardView volumeFrame = ViewBindings.findChildViewById(rootView, id);
      if (volumeFrame == null) {
        break missingId;
      }

      id = R.id.volume_icon;
      AppCompatImageView volumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (volumeIcon == null) {
        break missingId;
      }

      // All seven children are non-null at this point. The unchecked cast requires the layout's
      // top element to be a ConstraintLayout, or this line throws ClassCastException.
      return new ViewToolbarBinding((ConstraintLayout) rootView, headerImage, headerText,
          languageFrame, languageIcon, startButton, volumeFrame, volumeIcon);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows a readable ID instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
