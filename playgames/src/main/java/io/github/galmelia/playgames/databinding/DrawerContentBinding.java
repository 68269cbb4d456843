/*
 * Gives typed access to the views of the drawer_content layout. inflate builds the tree from
 * R.layout.drawer_content and hands its root to bind. bind looks up nine required children by id
 * and passes them, with the root, to the private constructor. Callers holding a tree they inflated
 * themselves can call bind directly. Each instance keeps only final references into one inflated
 * tree, so a new tree needs a new binding. A missing child makes bind throw a NullPointerException
 * rather than return a partly filled binding.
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

import io.github.galmelia.playgames.R;

public final class DrawerContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView collectionButton;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView faqButton;

  @NonNull
  public final AppCompatTextView languageButton;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatTextView privacyButton;

  @NonNull
  public final AppCompatTextView rulesButton;

  @NonNull
  public final AppCompatTextView shareButton;

  @NonNull
  public final AppCompatTextView terms;

  /**
   * Reached only from bind, so the non-null checks there are the single gate for every field.
   */
  private DrawerContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView collectionButton, @NonNull AppCompatTextView description,
      @NonNull AppCompatTextView faqButton, @NonNull AppCompatTextView languageButton,
      @NonNull AppCompatImageView logo, @NonNull AppCompatTextView privacyButton,
      @NonNull AppCompatTextView rulesButton, @NonNull AppCompatTextView shareButton,
      @NonNull AppCompatTextView terms) {
    this.rootView = rootView;
    this.collectionButton = collectionButton;
    this.description = description;
    this.faqButton = faqButton;
    this.languageButton = languageButton;
    this.logo = logo;
    this.privacyButton = privacyButton;
    this.rulesButton = rulesButton;
    this.shareButton = shareButton;
    this.terms = terms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. With true the inflater would return the
    // parent instead of the layout root, and bind must receive the root. Passing parent still lets
    // it shape the root's layout params.
    View root = inflater.inflate(R.layout.drawer_content, parent, false);
    // attachToParent may be true only with a non-null parent. Otherwise addView runs on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The block's only normal exit is the return. Every break skips it and falls through to the
    // throw, so the lines after the block run only when a lookup failed.
    missingId: {
      id = R.id.collection_button;
      // The search runs beneath rootView. The result is cast to the declared type on assignment,
      // so a view of another class under this id raises ClassCastException rather than the
      // missing-view message.
      AppCompatTextView collectionButton = ViewBindings.findChildViewById(rootView, id);
      if (collectionButton == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.faq_button;
      AppCompatTextView faqButton = ViewBindings.findChildViewById(rootView, id);
      if (faqButton == null) {
        break missingId;
      }

      id = R.id.language_button;
      AppCompatTextView languageButton = ViewBindings.findChildViewById(rootView, id);
      if (languageButton == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.privacy_button;
      AppCompatTextView privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.rules_button;
      AppCompatTextView rulesButton = ViewBindings.findChildViewById(rootView, id);
      if (rulesButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      AppCompatTextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.terms;
      AppCompatTextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout. A tree with all nine children under any
      // other root type fails here with ClassCastException.
      return new DrawerContentBinding((ConstraintLayout) rootView, collectionButton, description,
          faqButton, languageButton, logo, privacyButton, rulesButton, shareButton, terms);
    }
    // Checks run in field order. For example, if logo and terms are both absent, bind breaks at
    // logo, and the message carries the full resource name of the logo id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
