/*
 * Inflates or wraps the view_gradient layout and keeps its root FrameLayout, exposed through the
 * ViewBinding interface. Both inflate overloads finish in bind, so the null check and the cast
 * happen in one place.
 */
package io.github.galmelia.ucore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.github.galmelia.ucore.R;

public final class ViewGradientBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewGradientBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGradientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGradientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still gives the root layout params from parent. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_gradient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGradientBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, so this explicit check fails early with a
    // named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new ViewGradientBinding((FrameLayout) rootView);
  }
}
