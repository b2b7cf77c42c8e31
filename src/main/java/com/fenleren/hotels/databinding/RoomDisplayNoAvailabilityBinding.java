/*
 * Binds the no-availability layout: a LinearLayout root holding an icon, a title, a message and a
 * button. inflate builds the tree from its resource and passes it to bind. bind finds the four
 * children by id in a fixed order and throws a NullPointerException naming the first id not found.
 * roomDisplayNoAvailabilityView is the root itself, so it and getRoot return the same view.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class RoomDisplayNoAvailabilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton rdNoAvailBtn;

  @NonNull
  public final AppCompatImageView rdNoAvailIcon;

  @NonNull
  public final CustomTextView rdNoAvailMessage;

  /**
   * Same type as rdNoAvailMessage; the two are told apart only by their ids.
   */
  @NonNull
  public final CustomTextView rdNoAvailTitle;

  @NonNull
  public final LinearLayout roomDisplayNoAvailabilityView;

  private RoomDisplayNoAvailabilityBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton rdNoAvailBtn, @NonNull AppCompatImageView rdNoAvailIcon,
      @NonNull CustomTextView rdNoAvailMessage, @NonNull CustomTextView rdNoAvailTitle,
      @NonNull LinearLayout roomDisplayNoAvailabilityView) {
    this.rootView = rootView;
    this.rdNoAvailBtn = rdNoAvailBtn;
    this.rdNoAvailIcon = rdNoAvailIcon;
    this.rdNoAvailMessage = rdNoAvailMessage;
    this.rdNoAvailTitle = rdNoAvailTitle;
    this.roomDisplayNoAvailabilityView = roomDisplayNoAvailabilityView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDisplayNoAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDisplayNoAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done by addView, so attachToParent
    // set to true with a null parent fails there.
    View root = inflater.inflate(R.layout.room_display_no_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDisplayNoAvailabilityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it naming the missing view for the exception
    // below. For example, a layout without the message view stops here after the button and icon
    // are found, and reports rdNoAvailMessage.
    missingId: {
      id = R.id.rdNoAvailBtn;
      CustomButton rdNoAvailBtn = ViewBindings.findChildViewById(rootView, id);
      if (rdNoAvailBtn == null) {
        break missingId;
      }

      id = R.id.rdNoAvailIcon;
      AppCompatImageView rdNoAvailIcon = ViewBindings.findChildViewById(rootView, id);
      if (rdNoAvailIcon == null) {
        break missingId;
      }

      id = R.id.rdNoAvailMessage;
      CustomTextView rdNoAvailMessage = ViewBindings.findChildViewById(rootView, id);
      if (rdNoAvailMessage == null) {
        break missingId;
      }

      id = R.id.rdNoAvailTitle;
      CustomTextView rdNoAvailTitle = ViewBindings.findChildViewById(rootView, id);
      if (rdNoAvailTitle == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup. A root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout roomDisplayNoAvailabilityView = (LinearLayout) rootView;

      return new RoomDisplayNoAvailabilityBinding((LinearLayout) rootView, rdNoAvailBtn,
          rdNoAvailIcon, rdNoAvailMessage, rdNoAvailTitle, roomDisplayNoAvailabilityView);
    }
    // getResourceName turns the int id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
