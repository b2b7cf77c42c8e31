/*
 * Keeps typed references to the fourteen required views of the checkout_stay_view layout:
 * guidelines, dividers, a background image and the text views for hotel, dates, hours and nights.
 * The inflate overloads build the tree and pass its root to bind. bind looks up each child by ID
 * in a fixed order, stops at the first one that is absent and throws with that view's resource
 * name. The constructor runs only once every lookup has succeeded, so no field is ever null.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class CheckoutStayViewBinding implements ViewBinding {
  /**
   * Root of the layout; bind requires the given view to be a ConstraintLayout and throws
   * ClassCastException otherwise.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline checkoutBottomGuideline;

  @NonNull
  public final CustomTextView checkoutCheckInDateTv;

  @NonNull
  public final CustomTextView checkoutCheckInHourTv;

  @NonNull
  public final CustomTextView checkoutCheckInLabelTv;

  @NonNull
  public final CustomTextView checkoutCheckOutDateTv;

  @NonNull
  public final CustomTextView checkoutCheckOutHourTv;

  @NonNull
  public final CustomTextView checkoutCheckOutLabelTv;

  /**
   * Typed as plain View, so any class of view with this ID satisfies the lookup. The same holds
   * for checkoutVerticalDivider.
   */
  @NonNull
  public final View checkoutHorizontalDivider;

  @NonNull
  public final CustomTextView checkoutHotelAddressTv;

  @NonNull
  public final CustomTextView checkoutHotelNameTv;

  @NonNull
  public final CustomTextView checkoutNightsTv;

  @NonNull
  public final AppCompatImageView checkoutStayBackground;

  @NonNull
  public final Guideline checkoutTopGuideline;

  @NonNull
  public final View checkoutVerticalDivider;

  /**
   * Private; reached only from bind after all fourteen lookups have returned non-null views.
   */
  private CheckoutStayViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline checkoutBottomGuideline, @NonNull CustomTextView checkoutCheckInDateTv,
      @NonNull CustomTextView checkoutCheckInHourTv, @NonNull CustomTextView checkoutCheckInLabelTv,
      @NonNull CustomTextView checkoutCheckOutDateTv,
      @NonNull CustomTextView checkoutCheckOutHourTv,
      @NonNull CustomTextView checkoutCheckOutLabelTv, @NonNull View checkoutHorizontalDivider,
      @NonNull CustomTextView checkoutHotelAddressTv, @NonNull CustomTextView checkoutHotelNameTv,
      @NonNull CustomTextView checkoutNightsTv, @NonNull AppCompatImageView checkoutStayBackground,
      @NonNull Guideline checkoutTopGuideline, @NonNull View checkoutVerticalDivider) {
    this.rootView = rootView;
    this.checkoutBottomGuideline = checkoutBottomGuideline;
    this.checkoutCheckInDateTv = checkoutCheckInDateTv;
    this.checkoutCheckInHourTv = checkoutCheckInHourTv;
    this.checkoutCheckInLabelTv = checkoutCheckInLabelTv;
    this.checkoutCheckOutDateTv = checkoutCheckOutDateTv;
    this.checkoutCheckOutHourTv = checkoutCheckOutHourTv;
    this.checkoutCheckOutLabelTv = checkoutCheckOutLabelTv;
    this.checkoutHorizontalDivider = checkoutHorizontalDivider;
    this.checkoutHotelAddressTv = checkoutHotelAddressTv;
    this.checkoutHotelNameTv = checkoutHotelNameTv;
    this.checkoutNightsTv = checkoutNightsTv;
    this.checkoutStayBackground = checkoutStayBackground;
    this.checkoutTopGuideline = checkoutTopGuideline;
    this.checkoutVerticalDivider = checkoutVerticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutStayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root has no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutStayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, and false keeps it
    // detached; attaching happens in the next step. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.checkout_stay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutStayViewBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup most recently tried, which is the one reported if the
    // block is left by break. For example, if only checkoutNightsTv is absent, the ten lookups
    // before it pass and the message names checkoutNightsTv.
    int id;
    missingId: {
      id = R.id.checkoutBottomGuideline;
      // A view with this ID but another class fails with ClassCastException at this assignment
      // rather than reaching the null check. The same holds for every typed lookup below.
      Guideline checkoutBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (checkoutBottomGuideline == null) {
        break missingId;
      }

      id = R.id.checkoutCheckInDateTv;
      CustomTextView checkoutCheckInDateTv = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCheckInDateTv == null) {
        break missingId;
      }

      id = R.id.checkoutCheckInHourTv;
      CustomTextView checkoutCheckInHourTv = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCheckInHourTv == null) {
        break missingId;
      }

      id = R.id.checkoutCheckInLabelTv;
      CustomTextView checkoutCheckInLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCheckInLabelTv == null) {
        break missingId;
      }

      id = R.id.checkoutCheckOutDateTv;
      CustomTextView checkoutCheckOutDateTv = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCheckOutDateTv == null) {
        break missingId;
      }

      id = R.id.checkoutCheckOutHourTv;
      CustomTextView checkoutCheckOutHourTv = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCheckOutHourTv == null) {
        break missingId;
      }

      id = R.id.checkoutCheckOutLabelTv;
      CustomTextView checkoutCheckOutLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCheckOutLabelTv == null) {
        break missingId;
      }

      id = R.id.checkoutHorizontalDivider;
      // The null check is the only condition here, because the declared type is plain View.
      View checkoutHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (checkoutHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.checkoutHotelAddressTv;
      CustomTextView checkoutHotelAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (checkoutHotelAddressTv == null) {
        break missingId;
      }

      id = R.id.checkoutHotelNameTv;
      CustomTextView checkoutHotelNameTv = ViewBindings.findChildViewById(rootView, id);
      if (checkoutHotelNameTv == null) {
        break missingId;
      }

      id = R.id.checkoutNightsTv;
      CustomTextView checkoutNightsTv = ViewBindings.findChildViewById(rootView, id);
      if (checkoutNightsTv == null) {
        break missingId;
      }

      id = R.id.checkoutStayBackground;
      AppCompatImageView checkoutStayBackground = ViewBindings.findChildViewById(rootView, id);
      if (checkoutStayBackground == null) {
        break missingId;
      }

      id = R.id.checkoutTopGuideline;
      Guideline checkoutTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTopGuideline == null) {
        break missingId;
      }

      id = R.id.checkoutVerticalDivider;
      View checkoutVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (checkoutVerticalDivider == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, because several neighbouring
      // parameters share the CustomTextView type and a swap would still compile.
      return new CheckoutStayViewBinding((ConstraintLayout) rootView, checkoutBottomGuideline,
          checkoutCheckInDateTv, checkoutCheckInHourTv, checkoutCheckInLabelTv,
          checkoutCheckOutDateTv, checkoutCheckOutHourTv, checkoutCheckOutLabelTv,
          checkoutHorizontalDivider, checkoutHotelAddressTv, checkoutHotelNameTv,
          checkoutNightsTv, checkoutStayBackground, checkoutTopGuideline, checkoutVerticalDivider);
    }
    // Converts the integer ID into its package:type/entry resource name, so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
