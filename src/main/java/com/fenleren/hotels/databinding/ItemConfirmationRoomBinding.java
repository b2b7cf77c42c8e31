/*
 * Gives typed access to the item_confirmation_room layout: an arrow image, five text views, and
 * the ConstraintLayout root, which is also public as rootGroupConfirmationRooms. inflate builds
 * the tree from that layout and passes it to bind. bind finds the six children by id in
 * declaration order. If every lookup succeeds, it returns the binding. Otherwise it throws a
 * NullPointerException naming the first id that was absent. Because all fields are final, the view
 * references are fixed once the binding exists.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class ItemConfirmationRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImageView;

  @NonNull
  public final CustomTextView breafastIncludedTextView;

  @NonNull
  public final TextView greenHouseIncludedTextView;

  @NonNull
  public final TextView rateNameAndOccupancyTextView;

  @NonNull
  public final TextView rateTypeTextView;

  @NonNull
  public final TextView roomNameTextView;

  /**
   * This is the same view as the private rootView. bind sets it by casting the root, so it is
   * never looked up and never reported missing.
   */
  @NonNull
  public final ConstraintLayout rootGroupConfirmationRooms;

  /**
   * Private; only bind creates instances, and only once all six lookups have returned views.
   */
  private ItemConfirmationRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowImageView,
      @NonNull CustomTextView breafastIncludedTextView,
      @NonNull TextView greenHouseIncludedTextView,
      @NonNull TextView rateNameAndOccupancyTextView, @NonNull TextView rateTypeTextView,
      @NonNull TextView roomNameTextView,
      @NonNull ConstraintLayout rootGroupConfirmationRooms) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.breafastIncludedTextView = breafastIncludedTextView;
    this.greenHouseIncludedTextView = greenHouseIncludedTextView;
    this.rateNameAndOccupancyTextView = rateNameAndOccupancyTextView;
    this.rateTypeTextView = rateTypeTextView;
    this.roomNameTextView = roomNameTextView;
    this.rootGroupConfirmationRooms = rootGroupConfirmationRooms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfirmationRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfirmationRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true, the root is added below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_confirmation_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfirmationRoomBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first view that is not found.
    int id;
    // There are six lookups, and the earliest miss wins. For example, if rateTypeTextView is
    // absent, the first four succeed, id holds R.id.rateTypeTextView, and roomNameTextView is
    // never searched.
    missingId: {
      id = R.id.arrowImageView;
      AppCompatImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.breafastIncludedTextView;
      CustomTextView breafastIncludedTextView = ViewBindings.findChildViewById(rootView, id);
      if (breafastIncludedTextView == null) {
        break missingId;
      }

      id = R.id.greenHouseIncludedTextView;
      TextView greenHouseIncludedTextView = ViewBindings.findChildViewById(rootView, id);
      if (greenHouseIncludedTextView == null) {
        break missingId;
      }

      id = R.id.rateNameAndOccupancyTextView;
      TextView rateNameAndOccupancyTextView = ViewBindings.findChildViewById(rootView, id);
      if (rateNameAndOccupancyTextView == null) {
        break missingId;
      }

      id = R.id.rateTypeTextView;
      TextView rateTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (rateTypeTextView == null) {
        break missingId;
      }

      id = R.id.roomNameTextView;
      TextView roomNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (roomNameTextView == null) {
        break missingId;
      }

      // This is a cast of the root, done after all lookups have passed. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootGroupConfirmationRooms = (ConstraintLayout) rootView;

      // The first argument and the last argument are the same root view.
      return new ItemConfirmationRoomBinding((ConstraintLayout) rootView, arrowImageView,
          breafastIncludedTextView, greenHouseIncludedTextView, rateNameAndOccupancyTextView,
          rateTypeTextView, roomNameTextView, rootGroupConfirmationRooms);
    }
    // This runs only after a break. The held id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
