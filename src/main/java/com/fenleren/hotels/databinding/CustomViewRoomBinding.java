/*
 * Binds the views of custom_view_room to typed fields, with the LinearLayout root also stored as
 * wrapperRateConstrainLayout. Both inflate methods end in bind, which searches four child ids in a
 * fixed order, throws naming the first missing one, and otherwise builds the binding through the
 * private constructor.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class CustomViewRoomBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind passes the same object as wrapperRateConstrainLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView breafastIncludedTextView;

  @NonNull
  public final TextView roomBodyTextView;

  /**
   * A ComposeView, so this slot of the layout is drawn with Compose content that callers must set
   * on it.
   */
  @NonNull
  public final ComposeView roomOccupancy;

  @NonNull
  public final TextView roomTitleTextView;

  /**
   * Not found by id but taken from the root itself, so it is the same LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout wrapperRateConstrainLayout;

  private CustomViewRoomBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView breafastIncludedTextView, @NonNull TextView roomBodyTextView,
      @NonNull ComposeView roomOccupancy, @NonNull TextView roomTitleTextView,
      @NonNull LinearLayout wrapperRateConstrainLayout) {
    this.rootView = rootView;
    this.breafastIncludedTextView = breafastIncludedTextView;
    this.roomBodyTextView = roomBodyTextView;
    this.roomOccupancy = roomOccupancy;
    this.roomTitleTextView = roomTitleTextView;
    this.wrapperRateConstrainLayout = wrapperRateConstrainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have no effect until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the attach happens by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_view_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The search order is breakfast text, body, occupancy, title; e.g. if roomOccupancy is absent,
    // the first two lookups succeed and the title is never searched.
    missingId: {
      id = R.id.breafastIncludedTextView;
      CustomTextView breafastIncludedTextView = ViewBindings.findChildViewById(rootView, id);
      if (breafastIncludedTextView == null) {
        break missingId;
      }

      id = R.id.roomBodyTextView;
      TextView roomBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (roomBodyTextView == null) {
        break missingId;
      }

      id = R.id.roomOccupancy;
      // The generic result is cast to ComposeView on assignment, so a different view class under
      // this id throws ClassCastException instead of taking the break.
      ComposeView roomOccupancy = ViewBindings.findChildViewById(rootView, id);
      if (roomOccupancy == null) {
        break missingId;
      }

      id = R.id.roomTitleTextView;
      TextView roomTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (roomTitleTextView == null) {
        break missingId;
      }

      // The cast is reached only after all four lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout wrapperRateConstrainLayout = (LinearLayout) rootView;

      return new CustomViewRoomBinding((LinearLayout) rootView, breafastIncludedTextView,
          roomBodyTextView, roomOccupancy, roomTitleTextView, wrapperRateConstrainLayout);
    }
    // Only a break reaches this point; the id it left is turned into package:type/name text for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
