/*
 * Binds the custom_view_hotel_section layout, a ConstraintLayout root holding title, address,
 * telephone and email text, a link label, an icon and a divider. inflate creates the layout and
 * hands it to bind. bind resolves the seven children by id in sequence; at the first absent one it
 * leaves the block and throws a NullPointerException with that id's resource name. The resulting
 * instance exposes each view as a final field alongside the root returned by getRoot.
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

public final class CustomViewHotelSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressHotelTextView;

  @NonNull
  public final View dividerHotelInfoImageView;

  @NonNull
  public final TextView hotelEmailTextView;

  @NonNull
  public final CustomTextView hotelLinkTextView;

  @NonNull
  public final TextView hotelTelephoneTextView;

  @NonNull
  public final AppCompatImageView iconHotelInfoImageView;

  @NonNull
  public final TextView titleHotelTextView;

  /**
   * Holds the root itself, so wrapperHotelInfo and getRoot() return one object.
   */
  @NonNull
  public final ConstraintLayout wrapperHotelInfo;

  private CustomViewHotelSectionBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView addressHotelTextView,
      @NonNull final View dividerHotelInfoImageView, @NonNull final TextView hotelEmailTextView,
      @NonNull final CustomTextView hotelLinkTextView,
      @NonNull final TextView hotelTelephoneTextView,
      @NonNull final AppCompatImageView iconHotelInfoImageView,
      @NonNull final TextView titleHotelTextView,
      @NonNull final ConstraintLayout wrapperHotelInfo) {
    this.rootView = rootView;
    this.addressHotelTextView = addressHotelTextView;
    this.dividerHotelInfoImageView = dividerHotelInfoImageView;
    this.hotelEmailTextView = hotelEmailTextView;
    this.hotelLinkTextView = hotelLinkTextView;
    this.hotelTelephoneTextView = hotelTelephoneTextView;
    this.iconHotelInfoImageView = iconHotelInfoImageView;
    this.titleHotelTextView = titleHotelTextView;
    this.wrapperHotelInfo = wrapperHotelInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewHotelSectionBinding inflate(@NonNull final LayoutInflater inflater) {
    // For callers with no container: the view gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewHotelSectionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root. Attaching afterwards
    // through addView keeps that return value, while parent still shapes the layout params and
    // must be non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.custom_view_hotel_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewHotelSectionBinding bind(@NonNull final View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. With both the telephone and icon
      // views absent, only hotelTelephoneTextView is reported.
      id = R.id.addressHotelTextView;
      final TextView addressHotelTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressHotelTextView == null) {
        break missingId;
      }

      id = R.id.dividerHotelInfoImageView;
      final View dividerHotelInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (dividerHotelInfoImageView == null) {
        break missingId;
      }

      id = R.id.hotelEmailTextView;
      final TextView hotelEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (hotelEmailTextView == null) {
        break missingId;
      }

      id = R.id.hotelLinkTextView;
      final CustomTextView hotelLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (hotelLinkTextView == null) {
        break missingId;
      }

      id = R.id.hotelTelephoneTextView;
      final TextView hotelTelephoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (hotelTelephoneTextView == null) {
        break missingId;
      }

      id = R.id.iconHotelInfoImageView;
      // A view with this id but of another class throws ClassCastException at this assignment, not
      // the missing-id exception.
      final AppCompatImageView iconHotelInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconHotelInfoImageView == null) {
        break missingId;
      }

      id = R.id.titleHotelTextView;
      final TextView titleHotelTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleHotelTextView == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, because findChildViewById only looks at
      // descendants. The cast also requires the root to be a ConstraintLayout.
      final ConstraintLayout wrapperHotelInfo = (ConstraintLayout) rootView;

      return new CustomViewHotelSectionBinding((ConstraintLayout) rootView, addressHotelTextView,
          dividerHotelInfoImageView, hotelEmailTextView, hotelLinkTextView, hotelTelephoneTextView,
          iconHotelInfoImageView, titleHotelTextView, wrapperHotelInfo);
    }
    // getResourceName yields the package-qualified form, such as package:id/titleHotelTextView,
    // which is appended to the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
