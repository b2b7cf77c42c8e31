/*
 * Binds the custom_view_summary_info_confirmation layout, whose LinearLayout root holds a dates
 * view, an occupancy view and a reservation-number view. Both inflate overloads build the view
 * tree and hand it to bind. bind looks up each child by id and only then calls the private
 * constructor, so every instance has all fields non-null. If one of the three children is absent,
 * bind throws a NullPointerException naming that id, and a root that is not a LinearLayout fails
 * at the cast.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.SummaryInfoDatesView;
import com.fenleren.hotels.common.view.components.SummaryInfoReservationNumberView;
import com.fenleren.hotels.confirmation.view.SummaryInfoConfirmOccupancyView;

public final class CustomViewSummaryInfoConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SummaryInfoDatesView datesSection;

  @NonNull
  public final SummaryInfoConfirmOccupancyView occupancySection;

  @NonNull
  public final SummaryInfoReservationNumberView reservationNumber;

  /**
   * Not found by id: bind fills it with rootView cast again, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout wrapperCheckoutBodyLinerLayout;

  private CustomViewSummaryInfoConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull SummaryInfoDatesView datesSection,
      @NonNull SummaryInfoConfirmOccupancyView occupancySection,
      @NonNull SummaryInfoReservationNumberView reservationNumber,
      @NonNull LinearLayout wrapperCheckoutBodyLinerLayout) {
    this.rootView = rootView;
    this.datesSection = datesSection;
    this.occupancySection = occupancySection;
    this.reservationNumber = reservationNumber;
    this.wrapperCheckoutBodyLinerLayout = wrapperCheckoutBodyLinerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewSummaryInfoConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewSummaryInfoConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root, which bind
    // needs. The parent, if any, only supplies layout params, and when attachToParent is true it
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.custom_view_summary_info_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewSummaryInfoConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id keeps the last id tried, so the message names the first absent child in lookup order;
    // with occupancySection and reservationNumber both missing, only occupancySection is reported.
    missingId: {
      id = R.id.datesSection;
      SummaryInfoDatesView datesSection = ViewBindings.findChildViewById(rootView, id);
      if (datesSection == null) {
        break missingId;
      }

      id = R.id.occupancySection;
      SummaryInfoConfirmOccupancyView occupancySection = ViewBindings.findChildViewById(rootView, id);
      if (occupancySection == null) {
        break missingId;
      }

      id = R.id.reservationNumber;
      SummaryInfoReservationNumberView reservationNumber = ViewBindings.findChildViewById(rootView, id);
      if (reservationNumber == null) {
        break missingId;
      }

      LinearLayout wrapperCheckoutBodyLinerLayout = (LinearLayout) rootView;

      return new CustomViewSummaryInfoConfirmationBinding((LinearLayout) rootView, datesSection,
          occupancySection, reservationNumber, wrapperCheckoutBodyLinerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
