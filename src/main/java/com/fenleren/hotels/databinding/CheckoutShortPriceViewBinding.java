/*
 * Holds typed references to the views of the checkout_short_price_view layout so callers reach
 * them without their own lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind resolves each required child by ID in a fixed order and builds an instance only when
 * all eight are found; otherwise it throws, naming the first ID that was not found. The child
 * references are public, final and fixed at construction.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class CheckoutShortPriceViewBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to ConstraintLayout, so a root of any other
   * class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier horizontalBarrier;

  @NonNull
  public final CustomTextView stayPriceAmount;

  @NonNull
  public final CustomTextView stayPriceEstimatedAmount;

  @NonNull
  public final AppCompatImageView stayPriceInfo;

  @NonNull
  public final CustomTextView stayPriceSummaryLeft;

  @NonNull
  public final CustomTextView stayPriceSummaryRight;

  @NonNull
  public final CustomTextView stayPriceTotalForStayLabel;

  @NonNull
  public final Guideline stayPriceVerticalGuideline;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private CheckoutShortPriceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier horizontalBarrier, @NonNull CustomTextView stayPriceAmount,
      @NonNull CustomTextView stayPriceEstimatedAmount, @NonNull AppCompatImageView stayPriceInfo,
      @NonNull CustomTextView stayPriceSummaryLeft, @NonNull CustomTextView stayPriceSummaryRight,
      @NonNull CustomTextView stayPriceTotalForStayLabel,
      @NonNull Guideline stayPriceVerticalGuideline) {
    this.rootView = rootView;
    this.horizontalBarrier = horizontalBarrier;
    this.stayPriceAmount = stayPriceAmount;
    this.stayPriceEstimatedAmount = stayPriceEstimatedAmount;
    this.stayPriceInfo = stayPriceInfo;
    this.stayPriceSummaryLeft = stayPriceSummaryLeft;
    this.stayPriceSummaryRight = stayPriceSummaryRight;
    this.stayPriceTotalForStayLabel = stayPriceTotalForStayLabel;
    this.stayPriceVerticalGuideline = stayPriceVerticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutShortPriceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutShortPriceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root gets layout params suited to it, and
    // false stops the inflater from attaching; attaching is done by hand below. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.checkout_short_price_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutShortPriceViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break leaves the block it still holds the ID that was not
    // found. For example, if stayPriceAmount is missing, id equals R.id.stayPriceAmount, because
    // the barrier lookup before it already succeeded.
    int id;
    missingId: {
      id = R.id.horizontal_barrier;
      Barrier horizontalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBarrier == null) {
        break missingId;
      }

      id = R.id.stayPriceAmount;
      CustomTextView stayPriceAmount = ViewBindings.findChildViewById(rootView, id);
      if (stayPriceAmount == null) {
        break missingId;
      }

      id = R.id.stayPriceEstimatedAmount;
      CustomTextView stayPriceEstimatedAmount = ViewBindings.findChildViewById(rootView, id);
      if (stayPriceEstimatedAmount == null) {
        break missingId;
      }

      id = R.id.stayPriceInfo;
      AppCompatImageView stayPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (stayPriceInfo == null) {
        break missingId;
      }

      id = R.id.stayPriceSummaryLeft;
      CustomTextView stayPriceSummaryLeft = ViewBindings.findChildViewById(rootView, id);
      if (stayPriceSummaryLeft == null) {
        break missingId;
      }

      id = R.id.stayPriceSummaryRight;
      CustomTextView stayPriceSummaryRight = ViewBindings.findChildViewById(rootView, id);
      if (stayPriceSummaryRight == null) {
        break missingId;
      }

      id = R.id.stayPriceTotalForStayLabel;
      CustomTextView stayPriceTotalForStayLabel = ViewBindings.findChildViewById(rootView, id);
      if (stayPriceTotalForStayLabel == null) {
        break missingId;
      }

      id = R.id.stayPriceVerticalGuideline;
      Guideline stayPriceVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (stayPriceVerticalGuideline == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new CheckoutShortPriceViewBinding((ConstraintLayout) rootView, horizontalBarrier,
          stayPriceAmount, stayPriceEstimatedAmount, stayPriceInfo, stayPriceSummaryLeft,
          stayPriceSummaryRight, stayPriceTotalForStayLabel, stayPriceVerticalGuideline);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the message
    // names the view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
