/*
 * Binds the bookings_reservation_number layout to typed fields: two reservation labels with their
 * booking id text views, an icon and a divider. Instances come from inflate, which inflates the
 * layout and passes the root to bind, or from calling bind on an existing root. bind finds six
 * children by id, and the root itself also serves as wrapperHotelInfo. A missing child ends bind
 * with a NullPointerException carrying that id's resource name.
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

public final class BookingsReservationNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookingIdTextView;

  /**
   * Typed only as View, so any view class placed in the layout with this id satisfies bind.
   */
  @NonNull
  public final View dividerHotelInfoImageView;

  @NonNull
  public final AppCompatImageView iconHotelInfoImageView;

  @NonNull
  public final CustomTextView reservationLabelTextView;

  @NonNull
  public final TextView tmsBookingIdTextView;

  @NonNull
  public final CustomTextView tmsReservationLabelTextView;

  /**
   * The same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout wrapperHotelInfo;

  private BookingsReservationNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookingIdTextView, @NonNull View dividerHotelInfoImageView,
      @NonNull AppCompatImageView iconHotelInfoImageView,
      @NonNull CustomTextView reservationLabelTextView, @NonNull TextView tmsBookingIdTextView,
      @NonNull CustomTextView tmsReservationLabelTextView,
      @NonNull ConstraintLayout wrapperHotelInfo) {
    this.rootView = rootView;
    this.bookingIdTextView = bookingIdTextView;
    this.dividerHotelInfoImageView = dividerHotelInfoImageView;
    this.iconHotelInfoImageView = iconHotelInfoImageView;
    this.reservationLabelTextView = reservationLabelTextView;
    this.tmsBookingIdTextView = tmsBookingIdTextView;
    this.tmsReservationLabelTextView = tmsReservationLabelTextView;
    this.wrapperHotelInfo = wrapperHotelInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingsReservationNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingsReservationNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation. Attaching is done only by the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bookings_reservation_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingsReservationNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup jump past the return with id still holding the id
    // it searched for. Only a full pass reaches the constructor call.
    missingId: {
      id = R.id.bookingIdTextView;
      TextView bookingIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (bookingIdTextView == null) {
        break missingId;
      }

      id = R.id.dividerHotelInfoImageView;
      View dividerHotelInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (dividerHotelInfoImageView == null) {
        break missingId;
      }

      id = R.id.iconHotelInfoImageView;
      AppCompatImageView iconHotelInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconHotelInfoImageView == null) {
        break missingId;
      }

      id = R.id.reservationLabelTextView;
      CustomTextView reservationLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (reservationLabelTextView == null) {
        break missingId;
      }

      // The tms pair is looked up after the plain reservation pair, so if both bookingIdTextView
      // and tmsBookingIdTextView are missing, the message names bookingIdTextView.
      id = R.id.tmsBookingIdTextView;
      TextView tmsBookingIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (tmsBookingIdTextView == null) {
        break missingId;
      }

      id = R.id.tmsReservationLabelTextView;
      CustomTextView tmsReservationLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (tmsReservationLabelTextView == null) {
        break missingId;
      }

      // The root is cast only after all six lookups, so a missing child is reported before a wrong
      // root type can raise ClassCastException. The same cast is repeated for the rootView
      // argument below.
      ConstraintLayout wrapperHotelInfo = (ConstraintLayout) rootView;

      return new BookingsReservationNumberBinding((ConstraintLayout) rootView, bookingIdTextView,
          dividerHotelInfoImageView, iconHotelInfoImageView, reservationLabelTextView,
          tmsBookingIdTextView, tmsReservationLabelTextView, wrapperHotelInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
