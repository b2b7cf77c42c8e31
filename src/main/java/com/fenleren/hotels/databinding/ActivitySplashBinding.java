/*
 * Binds the activity_splash layout, a ConstraintLayout root holding a ComposeView and a
 * GifImageView, to typed fields. inflate inflates the layout and passes its root to bind, which
 * finds both views or throws naming the missing one.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Jetpack Compose host; it shows nothing until content is set on it.
   */
  @NonNull
  public final ComposeView composeView;

  /**
   * Animated image view from the pl.droidsonroids.gif library.
   */
  @NonNull
  public final GifImageView gifImageView;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull GifImageView gifImageView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.gifImageView = gifImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false returns the layout root itself, which bind then casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // composeView is checked before gifImageView, so when both are missing the error names
      // composeView.
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.gifImageView;
      GifImageView gifImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifImageView == null) {
        break missingId;
      }

      // This binding has no separate field for the root; getRoot is the only way to reach it, and
      // the cast fails with ClassCastException if it is not a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, composeView, gifImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of whichever lookup left id set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
