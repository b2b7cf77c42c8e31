/*
 * Binds the views of custom_view_reservation_number to typed fields, with the root
 * ConstraintLayout also serving as containerReservationNumber. Both inflate methods end in bind,
 * which searches four child ids in order, throws naming the first one that is missing, and
 * otherwise passes the views to the private constructor.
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

public final class CustomViewReservationNumberBinding implements ViewBinding {
  /**
   * The root returned by getRoot; it is the same object as containerReservationNumber.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the root itself rather than by an id lookup, so any change made through it affects
   * getRoot() too.
   */
  @NonNull
  public final ConstraintLayout containerReservationNumber;

  /**
   * Declared as a plain View, so any view class under this id passes bind.
   */
  @NonNull
  public final View dividerReservationNumberInfoImageView;

  @NonNull
  public final AppCompatImageView iconReservationNumberImageView;

  @NonNull
  public final TextView reservationNumberTextView;

  @NonNull
  public final CustomTextView titleReservationNumberTextView;

  private CustomViewReservationNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerReservationNumber,
      @NonNull View dividerReservationNumberInfoImageView,
      @NonNull AppCompatImageView iconReservationNumberImageView,
      @NonNull TextView reservationNumberTextView,
      @NonNull CustomTextView titleReservationNumberTextView) {
    this.rootView = rootView;
    this.containerReservationNumber = containerReservationNumber;
    this.dividerReservationNumberInfoImageView = dividerReservationNumberInfoImageView;
    this.iconReservationNumberImageView = iconReservationNumberImageView;
    this.reservationNumberTextView = reservationNumberTextView;
    this.titleReservationNumberTextView = titleReservationNumberTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from its XML until it is added to a container.
   */
  @NonNull
  public static CustomViewReservationNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewReservationNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be built; the attach itself is done below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_view_reservation_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root that holds the four child ids below.
   */
  @NonNull
  public static CustomViewReservationNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // even when every child view exists.
      ConstraintLayout containerReservationNumber = (ConstraintLayout) rootView;

      // Search order decides what the error names: if both the icon and the title are absent, id
      // still holds the icon's id when the break happens, so the message names
      // iconReservationNumberImageView.
      id = R.id.dividerReservationNumberInfoImageView;
      View dividerReservationNumberInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (dividerReservationNumberInfoImageView == null) {
        break missingId;
      }

      id = R.id.iconReservationNumberImageView;
      AppCompatImageView iconReservationNumberImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconReservationNumberImageView == null) {
        break missingId;
      }

      id = R.id.reservationNumberTextView;
      TextView reservationNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (reservationNumberTextView == null) {
        break missingId;
      }

      id = R.id.titleReservationNumberTextView;
      CustomTextView titleReservationNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleReservationNumberTextView == null) {
        break missingId;
      }

      return new CustomViewReservationNumberBinding((ConstraintLayout) rootView,
          containerReservationNumber, dividerReservationNumberInfoImageView,
          iconReservationNumberImageView, reservationNumberTextView, titleReservationNumberTextView);
    }
    // getResourceName converts the id captured at the break into its package:type/name text for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
