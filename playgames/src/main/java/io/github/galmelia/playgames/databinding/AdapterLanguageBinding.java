/*
 * Gives typed access to the adapter_language item layout: a LinearLayout root holding an icon, a
 * language text view and a radio button. inflate creates the views and hands them to bind. bind
 * finds each child by id in that order and throws a NullPointerException naming the first one
 * absent, so a returned binding never has a null field.
 */
package io.github.galmelia.playgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.galmelia.playgames.R;

public final class AdapterLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView language;

  @NonNull
  public final AppCompatRadioButton radioButton;

  private AdapterLanguageBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatImageView icon, @NonNull final AppCompatTextView language,
      @NonNull final AppCompatRadioButton radioButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.language = language;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLanguageBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLanguageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is used only for layout params while inflating; the root is added to it
    // afterwards, only on request, and then parent must not be null.
    final View root = inflater.inflate(R.layout.adapter_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLanguageBinding bind(@NonNull final View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Assigning id before each search lets the error path after the block report exactly which
    // view was absent.
    missingId: {
      id = R.id.icon;
      final AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.language;
      final AppCompatTextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.radio_button;
      // findChildViewById checks the root's children and their subtrees, never the root itself.
      final AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // All three children were found; the root must be a LinearLayout or the cast throws.
      return new AdapterLanguageBinding((LinearLayout) rootView, icon, language, radioButton);
    }
    // Only a break reaches here, and getResourceName renders the failed id as package:type/name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
