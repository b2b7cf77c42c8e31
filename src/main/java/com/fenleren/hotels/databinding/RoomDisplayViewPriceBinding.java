/*
 * Binds the price layout: three text views for the current amount, the saving and the undiscounted
 * amount, under a ConstraintLayout root. inflate builds it from its resource and hands the root to
 * bind, which finds the three views by id in that order. The first one missing ends bind with a
 * NullPointerException naming its id, so a returned binding has every field set.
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

public final class RoomDisplayViewPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView priceAmountTextView;

  @NonNull
  public final TextView savingTextView;

  @NonNull
  public final TextView unDiscountedAmountTextView;

  private RoomDisplayViewPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView priceAmountTextView, @NonNull TextView savingTextView,
      @NonNull TextView unDiscountedAmountTextView) {
    this.rootView = rootView;
    this.priceAmountTextView = priceAmountTextView;
    this.savingTextView = savingTextView;
    this.unDiscountedAmountTextView = unDiscountedAmountTextView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDisplayViewPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left detached without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDisplayViewPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the addView call below attaches it, so a true flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.room_display_view_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDisplayViewPriceBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the first of the three views
    // that was not found.
    missingId: {
      id = R.id.priceAmountTextView;
      TextView priceAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceAmountTextView == null) {
        break missingId;
      }

      id = R.id.savingTextView;
      TextView savingTextView = ViewBindings.findChildViewById(rootView, id);
      if (savingTextView == null) {
        break missingId;
      }

      id = R.id.unDiscountedAmountTextView;
      TextView unDiscountedAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (unDiscountedAmountTextView == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; otherwise this
      // throws ClassCastException.
      return new RoomDisplayViewPriceBinding((ConstraintLayout) rootView, priceAmountTextView,
          savingTextView, unDiscountedAmountTextView);
    }
    // Only reached through a break; the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
