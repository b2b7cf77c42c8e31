/*
 * Gives typed access to the four child views of the item_checkout_room_special_request layout and
 * to its ConstraintLayout root, so callers read fields instead of searching the view tree
 * themselves. Both inflate overloads build the view tree from that layout and pass it to bind.
 * bind looks up each child by id in a fixed order and either builds the holder or throws, naming
 * the first id it could not find. Every field is final, so an instance keeps the views it was
 * built with.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class ItemCheckoutRoomSpecialRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView roomSpecialRequestItemCounter;

  @NonNull
  public final AppCompatEditText roomSpecialRequestItemInput;

  @NonNull
  public final AppCompatTextView roomSpecialRequestItemTitle;

  @NonNull
  public final CustomTextView roomSpecialRequestLabel;

  /**
   * Private, so bind is the only way to make an instance, and it calls this only after every
   * lookup has returned a non-null view.
   */
  private ItemCheckoutRoomSpecialRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView roomSpecialRequestItemCounter,
      @NonNull AppCompatEditText roomSpecialRequestItemInput,
      @NonNull AppCompatTextView roomSpecialRequestItemTitle,
      @NonNull CustomTextView roomSpecialRequestLabel) {
    this.rootView = rootView;
    this.roomSpecialRequestItemCounter = roomSpecialRequestItemCounter;
    this.roomSpecialRequestItemInput = roomSpecialRequestItemInput;
    this.roomSpecialRequestItemTitle = roomSpecialRequestItemTitle;
    this.roomSpecialRequestLabel = roomSpecialRequestLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckoutRoomSpecialRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params from a container for the root, and the
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutRoomSpecialRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent is passed only so the root's layout params are
    // created for it. When attachToParent is true, the root is added afterwards, so a non-null
    // parent is then required.
    View root = inflater.inflate(R.layout.item_checkout_room_special_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutRoomSpecialRequestBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first view that is not found.
    int id;
    // Lookups run in declaration order and stop at the first null. For example, if the input view
    // is absent, the counter is found, id is left as R.id.roomSpecialRequestItemInput, and the
    // title and label are never searched.
    missingId: {
      id = R.id.roomSpecialRequestItemCounter;
      AppCompatTextView roomSpecialRequestItemCounter = ViewBindings.findChildViewById(rootView, id);
      if (roomSpecialRequestItemCounter == null) {
        break missingId;
      }

      id = R.id.roomSpecialRequestItemInput;
      AppCompatEditText roomSpecialRequestItemInput = ViewBindings.findChildViewById(rootView, id);
      if (roomSpecialRequestItemInput == null) {
        break missingId;
      }

      id = R.id.roomSpecialRequestItemTitle;
      AppCompatTextView roomSpecialRequestItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomSpecialRequestItemTitle == null) {
        break missingId;
      }

      id = R.id.roomSpecialRequestLabel;
      CustomTextView roomSpecialRequestLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomSpecialRequestLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new ItemCheckoutRoomSpecialRequestBinding((ConstraintLayout) rootView,
          roomSpecialRequestItemCounter, roomSpecialRequestItemInput, roomSpecialRequestItemTitle,
          roomSpecialRequestLabel);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
