/*
 * Binds the custom_view_hotel_info layout, whose ConstraintLayout root holds address, email and
 * phone text, a location view, a map image and a see-location label. inflate builds the layout and
 * passes it to bind. bind looks up the six children in a fixed order and stops at the first absent
 * one, throwing a NullPointerException that names its id. The returned object keeps every view as
 * a final field, so callers reach them without further lookups.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class CustomViewHotelInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView emailTextView;

  /**
   * Refers to the same object as rootView, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout hotelInfoView;

  @NonNull
  public final View hotelLocationView;

  @NonNull
  public final ImageView hotelMapImageView;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final CustomTextView seeLocationLabel;

  private CustomViewHotelInfoBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView addressTextView, @NonNull final TextView emailTextView,
      @NonNull final ConstraintLayout hotelInfoView, @NonNull final View hotelLocationView,
      @NonNull final ImageView hotelMapImageView, @NonNull final TextView phoneTextView,
      @NonNull final CustomTextView seeLocationLabel) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.emailTextView = emailTextView;
    this.hotelInfoView = hotelInfoView;
    this.hotelLocationView = hotelLocationView;
    this.hotelMapImageView = hotelMapImageView;
    this.phoneTextView = phoneTextView;
    this.seeLocationLabel = seeLocationLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewHotelInfoBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewHotelInfoBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater gets the parent only for layout params and never attaches. The root is added
    // afterwards when attachToParent is set, which throws if parent is null.
    final View root = inflater.inflate(R.layout.custom_view_hotel_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewHotelInfoBinding bind(@NonNull final View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.addressTextView;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing matches; that null is what triggers the break.
      final TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      final TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      // No lookup is made here: the root itself is used, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than taking the missing-id path.
      final ConstraintLayout hotelInfoView = (ConstraintLayout) rootView;

      id = R.id.hotelLocationView;
      final View hotelLocationView = ViewBindings.findChildViewById(rootView, id);
      if (hotelLocationView == null) {
        break missingId;
      }

      id = R.id.hotelMapImageView;
      final ImageView hotelMapImageView = ViewBindings.findChildViewById(rootView, id);
      if (hotelMapImageView == null) {
        break missingId;
      }

      id = R.id.phoneTextView;
      final TextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextView == null) {
        break missingId;
      }

      id = R.id.seeLocationLabel;
      final CustomTextView seeLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (seeLocationLabel == null) {
        break missingId;
      }

      return new CustomViewHotelInfoBinding((ConstraintLayout) rootView, addressTextView, emailTextView,
          hotelInfoView, hotelLocationView, hotelMapImageView, phoneTextView, seeLocationLabel);
    }
    // id still holds the last id tried. For example, if addressTextView and emailTextView exist
    // but hotelLocationView does not, the block breaks with id set to R.id.hotelLocationView, and
    // only that name appears in the message even if later views are also absent.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
