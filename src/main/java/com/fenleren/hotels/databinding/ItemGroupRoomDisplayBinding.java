/*
 * Gives typed access to the item_group_room_display layout: an arrow image, a bed-type text, price
 * and points texts, rooms-left and book-from labels built on CustomTextView, and a LinearLayout.
 * inflate creates the view tree and passes it to bind, while bind alone can wrap a view tree
 * inflated elsewhere. Either way, an instance exists only after every child lookup succeeds. The
 * root ConstraintLayout is stored twice, as the private root and as
 * wrapperGroupRoomConstrainLayout.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class ItemGroupRoomDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImageView;

  @NonNull
  public final CustomTextView bookFromLabelTextView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView pointsTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final CustomTextView roomsLeftTextView;

  @NonNull
  public final TextView typeBedTextView;

  /**
   * This is the same object as the root. bind casts rootView rather than searching for it, so no
   * missing-ID check guards it.
   */
  @NonNull
  public final ConstraintLayout wrapperGroupRoomConstrainLayout;

  /**
   * The constructor is private, so only bind builds instances, after each looked-up view is
   * confirmed non-null.
   */
  private ItemGroupRoomDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowImageView,
      @NonNull CustomTextView bookFromLabelTextView, @NonNull LinearLayout linearLayout2,
      @NonNull TextView pointsTextView, @NonNull TextView priceTextView,
      @NonNull CustomTextView roomsLeftTextView, @NonNull TextView typeBedTextView,
      @NonNull ConstraintLayout wrapperGroupRoomConstrainLayout) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.bookFromLabelTextView = bookFromLabelTextView;
    this.linearLayout2 = linearLayout2;
    this.pointsTextView = pointsTextView;
    this.priceTextView = priceTextView;
    this.roomsLeftTextView = roomsLeftTextView;
    this.typeBedTextView = typeBedTextView;
    this.wrapperGroupRoomConstrainLayout = wrapperGroupRoomConstrainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupRoomDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupRoomDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. When attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_group_room_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupRoomDisplayBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order starting from arrowImageView, so when several children are absent
    // only the first one is reported.
    missingId: {
      id = R.id.arrowImageView;
      AppCompatImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.bookFromLabelTextView;
      CustomTextView bookFromLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (bookFromLabelTextView == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.pointsTextView;
      TextView pointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.roomsLeftTextView;
      CustomTextView roomsLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (roomsLeftTextView == null) {
        break missingId;
      }

      id = R.id.typeBedTextView;
      TextView typeBedTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeBedTextView == null) {
        break missingId;
      }

      // The root is cast after all seven lookups, so a wrongly typed root shows up as
      // ClassCastException only when every child exists.
      ConstraintLayout wrapperGroupRoomConstrainLayout = (ConstraintLayout) rootView;

      return new ItemGroupRoomDisplayBinding((ConstraintLayout) rootView, arrowImageView,
          bookFromLabelTextView, linearLayout2, pointsTextView, priceTextView, roomsLeftTextView,
          typeBedTextView, wrapperGroupRoomConstrainLayout);
    }
    // id holds the last ID assigned before the break. For example, it is R.id.priceTextView when
    // arrowImageView through pointsTextView were found but priceTextView was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
