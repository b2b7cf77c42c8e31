/*
 * Wraps the item_phone_call_center layout, whose ConstraintLayout root holds two TextViews with
 * ids phone_description and phone_number. inflate builds the tree and always ends in bind. bind
 * takes the root as phoneContainer, then looks up the two texts in order and throws naming the
 * first one missing.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class ItemPhoneCallCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout phoneContainer;

  @NonNull
  public final TextView phoneDescription;

  @NonNull
  public final TextView phoneNumber;

  private ItemPhoneCallCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout phoneContainer, @NonNull TextView phoneDescription,
      @NonNull TextView phoneNumber) {
    this.rootView = rootView;
    this.phoneContainer = phoneContainer;
    this.phoneDescription = phoneDescription;
    this.phoneNumber = phoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneCallCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneCallCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this item's root, not the parent; addView
    // attaches it when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_phone_call_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneCallCenterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    ConstraintLayout phoneContainer = (ConstraintLayout) rootView;

    // phoneContainer is cast from the root before any lookup, so a root that is not a
    // ConstraintLayout fails with ClassCastException before any id is checked. For example, if
    // phone_description is found but phone_number is not, id is left at R.id.phone_number and the
    // message names it.
    int id;
    missingId: {
      id = R.id.phone_description;
      TextView phoneDescription = ViewBindings.findChildViewById(rootView, id);
      if (phoneDescription == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      // rootView and phoneContainer receive the same root object.
      return new ItemPhoneCallCenterBinding((ConstraintLayout) rootView, phoneContainer,
          phoneDescription, phoneNumber);
    }
    // The resource name of the id left by the break becomes the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
