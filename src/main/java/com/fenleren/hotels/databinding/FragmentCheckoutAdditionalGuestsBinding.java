/*
 * Holds typed references to the three views of the fragment_checkout_additional_guests layout, a
 * save button, a scroll container and a rooms container. Both inflate methods end in bind, which
 * looks up each view by ID and throws a NullPointerException naming the first one it cannot find.
 * The layout root must be a ConstraintLayout, because bind casts it.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;

public final class FragmentCheckoutAdditionalGuestsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton checkoutAdditionalGuestsSaveBtn;

  @NonNull
  public final NestedScrollView guestScrollContainer;

  @NonNull
  public final LinearLayout roomsContainer;

  /**
   * Private, so bind is the only caller and all three child views have passed their null checks
   * first.
   */
  private FragmentCheckoutAdditionalGuestsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton checkoutAdditionalGuestsSaveBtn,
      @NonNull NestedScrollView guestScrollContainer, @NonNull LinearLayout roomsContainer) {
    this.rootView = rootView;
    this.checkoutAdditionalGuestsSaveBtn = checkoutAdditionalGuestsSaveBtn;
    this.guestScrollContainer = guestScrollContainer;
    this.roomsContainer = roomsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutAdditionalGuestsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutAdditionalGuestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets layout params be resolved, while the false flag leaves attaching to the
    // addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_checkout_additional_guests, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutAdditionalGuestsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw, with id still holding that view's ID:
    // if only roomsContainer is absent, the message names R.id.roomsContainer.
    missingId: {
      id = R.id.checkoutAdditionalGuestsSaveBtn;
      CustomButton checkoutAdditionalGuestsSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAdditionalGuestsSaveBtn == null) {
        break missingId;
      }

      id = R.id.guestScrollContainer;
      NestedScrollView guestScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (guestScrollContainer == null) {
        break missingId;
      }

      id = R.id.roomsContainer;
      LinearLayout roomsContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomsContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // all three views were found.
      return new FragmentCheckoutAdditionalGuestsBinding((ConstraintLayout) rootView,
          checkoutAdditionalGuestsSaveBtn, guestScrollContainer, roomsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
