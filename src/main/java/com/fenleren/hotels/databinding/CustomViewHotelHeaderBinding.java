/*
 * Binds the custom_view_hotel_header layout, whose ConstraintLayout root holds a single
 * ComposeView. The inflate overloads inflate that layout and hand the result to bind. bind looks
 * up the child by id and throws a NullPointerException naming the id if it is absent. getRoot
 * returns the root so a caller can place it in a container.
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

public final class CustomViewHotelHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView optionalMessageContainer;

  private CustomViewHotelHeaderBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ComposeView optionalMessageContainer) {
    this.rootView = rootView;
    this.optionalMessageContainer = optionalMessageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewHotelHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewHotelHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false and adding by hand keeps the returned root as the inflated view rather than
    // the parent, while the parent still supplies layout params. attachToParent set to true needs
    // a non-null parent.
    final View root = inflater.inflate(R.layout.custom_view_hotel_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewHotelHeaderBinding bind(@NonNull final View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.optionalMessageContainer;
      final ComposeView optionalMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionalMessageContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException here instead of reaching the missing-id path.
      return new CustomViewHotelHeaderBinding((ConstraintLayout) rootView, optionalMessageContainer);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
