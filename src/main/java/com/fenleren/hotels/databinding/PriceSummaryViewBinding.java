/*
 * Binds the root ConstraintLayout of the price_summary_view layout and thirteen of its child views
 * to typed fields, so callers can reach each view without looking it up by id again. Both inflate
 * overloads inflate that layout and pass its root to bind. bind resolves every id in a fixed order
 * and builds the instance only when all thirteen are found. A missing view ends in a
 * NullPointerException that names that view's resource. Every field is final, so a built binding
 * keeps the views it was given.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.checkout.form.presentation.custom.FreeCancellationView;
import com.fenleren.hotels.checkout.price_summary.presentation.custom.PriceSummaryHotelAlertsView;
import com.fenleren.hotels.checkout.price_summary.presentation.custom.PriceSummaryHotelConversionDisclaimerView;
import com.fenleren.hotels.checkout.price_summary.presentation.custom.PricesPerRoomView;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class PriceSummaryViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and bind obtains it by casting the view it
   * was handed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ComposeView hosts Compose content inside this View-based layout; nothing in this class sets
   * content on this field or on the two other ComposeView fields.
   */
  @NonNull
  public final ComposeView crowdBenefitsPriceSummary;

  @NonNull
  public final View summaryPriceAlertsDivider;

  @NonNull
  public final CustomTextView summaryPriceAverageNightlyRate;

  @NonNull
  public final CustomTextView summaryPriceAverageNightlyRateTail;

  @NonNull
  public final PriceSummaryHotelConversionDisclaimerView summaryPriceConversionDisclaimer;

  /**
   * A Guideline is a ConstraintLayout helper that is not drawn and only gives other children a
   * line to constrain to; it is bound and checked like the rest even though it shows nothing.
   */
  @NonNull
  public final Guideline summaryPriceEndGuideline;

  @NonNull
  public final FreeCancellationView summaryPriceFreeCancellationUntil;

  @NonNull
  public final PriceSummaryHotelAlertsView summaryPriceHotelAlerts;

  @NonNull
  public final PricesPerRoomView summaryPriceHotelRoomPrices;

  @NonNull
  public final ComposeView summaryPriceRedemptionMessage;

  @NonNull
  public final Guideline summaryPriceStartGuideline;

  @NonNull
  public final CustomTextView summaryPriceTitle;

  @NonNull
  public final ComposeView voucherDynamicMessagePriceSummary;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private PriceSummaryViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView crowdBenefitsPriceSummary, @NonNull View summaryPriceAlertsDivider,
      @NonNull CustomTextView summaryPriceAverageNightlyRate,
      @NonNull CustomTextView summaryPriceAverageNightlyRateTail,
      @NonNull PriceSummaryHotelConversionDisclaimerView summaryPriceConversionDisclaimer,
      @NonNull Guideline summaryPriceEndGuideline,
      @NonNull FreeCancellationView summaryPriceFreeCancellationUntil,
      @NonNull PriceSummaryHotelAlertsView summaryPriceHotelAlerts,
      @NonNull PricesPerRoomView summaryPriceHotelRoomPrices,
      @NonNull ComposeView summaryPriceRedemptionMessage,
      @NonNull Guideline summaryPriceStartGuideline, @NonNull CustomTextView summaryPriceTitle,
      @NonNull ComposeView voucherDynamicMessagePriceSummary) {
    this.rootView = rootView;
    this.crowdBenefitsPriceSummary = crowdBenefitsPriceSummary;
    this.summaryPriceAlertsDivider = summaryPriceAlertsDivider;
    this.summaryPriceAverageNightlyRate = summaryPriceAverageNightlyRate;
    this.summaryPriceAverageNightlyRateTail = summaryPriceAverageNightlyRateTail;
    this.summaryPriceConversionDisclaimer = summaryPriceConversionDisclaimer;
    this.summaryPriceEndGuideline = summaryPriceEndGuideline;
    this.summaryPriceFreeCancellationUntil = summaryPriceFreeCancellationUntil;
    this.summaryPriceHotelAlerts = summaryPriceHotelAlerts;
    this.summaryPriceHotelRoomPrices = summaryPriceHotelRoomPrices;
    this.summaryPriceRedemptionMessage = summaryPriceRedemptionMessage;
    this.summaryPriceStartGuideline = summaryPriceStartGuideline;
    this.summaryPriceTitle = summaryPriceTitle;
    this.voucherDynamicMessagePriceSummary = voucherDynamicMessagePriceSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached until the caller adds it somewhere.
   */
  @NonNull
  public static PriceSummaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceSummaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that fit
    // parent's type while leaving the view unattached; attaching happens on the next line, and
    // only when asked. When attachToParent is true, parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.price_summary_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind checks every id, an inflated layout that lacks one of them fails here rather
    // than at a later field access.
    return bind(root);
  }

  /**
   * Works for any view whose subtree contains these ids, not only one returned by inflate, as long
   * as the root itself is a ConstraintLayout, because the constructor call casts it.
   */
  @NonNull
  public static PriceSummaryViewBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id in "id".
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the exception names only the
      // first one; with both summaryPriceTitle and voucherDynamicMessagePriceSummary absent,
      // execution breaks at summaryPriceTitle.
      id = R.id.crowdBenefitsPriceSummary;
      ComposeView crowdBenefitsPriceSummary = ViewBindings.findChildViewById(rootView, id);
      if (crowdBenefitsPriceSummary == null) {
        break missingId;
      }

      id = R.id.summaryPriceAlertsDivider;
      View summaryPriceAlertsDivider = ViewBindings.findChildViewById(rootView, id);
      if (summaryPriceAlertsDivider == null) {
        break missingId;
      }

      id = R.id.summaryPriceAverageNightlyRate;
      CustomTextView summaryPriceAverageNightlyRate = ViewBindings.findChildViewById(rootView, id);
      if (summaryPriceAverageNightlyRate == null) {
        break missingId;
      }

      id = R.id.summaryPriceAverageNightlyRateTail;
      CustomTextView summaryPriceAverageNightlyRateTail = ViewBindings.findChildViewById(rootView, id);
      if (summaryPriceAverageNightlyRateTail == null) {
        break missingId;
      }

      id = R.id.summaryPriceConversionDisclaimer;
      PriceSummaryHotelConversionDisclaimerView summaryPriceConversionDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (summaryPriceConversionDisclaimer == null) {
        break missingId;
      }

      id = R.id.summaryPriceEndGuideline;
      Guideline summaryPriceEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (summaryPriceEndGuideline == null) {
        break missingId;
      }

      id = R.id.summaryPriceFreeCancellationUntil;
      FreeCancellationView summaryPriceFreeCancellationUntil = ViewBindings.findChildViewById(rootView, id);
      if (summaryPriceFreeCancellationUntil == null) {
        break missingId;
      }

      id = R.id.summaryPriceHotelAlerts;
      PriceSummaryHotelAlertsView summaryPriceHotelAlerts = ViewBindings.findChildViewById(rootView, id);
      if (summaryPriceHotelAlerts == null) {
        break missingId;
      }

      id = R.id.summaryPriceHotelRoomPrices;
      PricesPerRoomView summaryPriceHotelRoomPrices = ViewBindings.findChildViewById(rootView, id);
      if (summaryPriceHotelRoomPrices == null) {
        break missingId;
      }

      id = R.id.summaryPriceRedemptionMessage;
      ComposeView summaryPriceRedemptionMessage = ViewBindings.findChildViewById(rootView, id);
      if (summaryPriceRedemptionMessage == null) {
        break missingId;
      }

      id = R.id.summaryPriceStartGuideline;
      Guideline summaryPriceStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (summaryPriceStartGuideline == null) {
        break missingId;
      }

      id = R.id.summaryPriceTitle;
      CustomTextView summaryPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryPriceTitle == null) {
        break missingId;
      }

      id = R.id.voucherDynamicMessagePriceSummary;
      ComposeView voucherDynamicMessagePriceSummary = ViewBindings.findChildViewById(rootView, id);
      if (voucherDynamicMessagePriceSummary == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new PriceSummaryViewBinding((ConstraintLayout) rootView, crowdBenefitsPriceSummary,
          summaryPriceAlertsDivider, summaryPriceAverageNightlyRate,
          summaryPriceAverageNightlyRateTail, summaryPriceConversionDisclaimer,
          summaryPriceEndGuideline, summaryPriceFreeCancellationUntil, summaryPriceHotelAlerts,
          summaryPriceHotelRoomPrices, summaryPriceRedemptionMessage, summaryPriceStartGuideline,
          summaryPriceTitle, voucherDynamicMessagePriceSummary);
    }
    // Runs only after a break; getResourceName turns the numeric id into a full name of the form
    // package:id/entry, so a missing summaryPriceHotelAlerts gives a message ending in
    // id/summaryPriceHotelAlerts.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate need no throws clause, and the failure surfaces at
    // binding time with a readable name instead of a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
