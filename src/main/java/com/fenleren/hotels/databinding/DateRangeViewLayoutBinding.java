/*
 * Binds the date_range_view_layout layout: a ConstraintLayout root with label and input text views
 * for check-in and check-out, a divider and a nights text view. inflate builds the tree, and bind
 * resolves all six children by id before the private constructor runs, so a returned binding never
 * has a null field. If any child is missing, bind stops at the first one in lookup order and
 * throws a NullPointerException with its resource name.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class DateRangeViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView checkInDateInputTv;

  @NonNull
  public final CustomTextView checkInDateLabelTv;

  @NonNull
  public final CustomTextView checkOutDateInputTv;

  @NonNull
  public final CustomTextView checkOutDateLabelTv;

  /**
   * Typed as a plain View, so bind checks only that a view with this id exists, not its kind.
   */
  @NonNull
  public final View dateRangeDivider;

  @NonNull
  public final CustomTextView numberOfNightsTv;

  /**
   * Private, so bind is the only way in; it passes the root and the six views already checked for
   * null.
   */
  private DateRangeViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView checkInDateInputTv, @NonNull CustomTextView checkInDateLabelTv,
      @NonNull CustomTextView checkOutDateInputTv, @NonNull CustomTextView checkOutDateLabelTv,
      @NonNull View dateRangeDivider, @NonNull CustomTextView numberOfNightsTv) {
    this.rootView = rootView;
    this.checkInDateInputTv = checkInDateInputTv;
    this.checkInDateLabelTv = checkInDateLabelTv;
    this.checkOutDateInputTv = checkOutDateInputTv;
    this.checkOutDateLabelTv = checkOutDateLabelTv;
    this.dateRangeDivider = dateRangeDivider;
    this.numberOfNightsTv = numberOfNightsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateRangeViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateRangeViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching happens in the next step, so bind
    // always gets the layout root; a null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.date_range_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateRangeViewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the missing view: with
    // checkOutDateLabelTv and numberOfNightsTv both absent, the error names checkOutDateLabelTv
    // only.
    missingId: {
      id = R.id.checkInDateInputTv;
      CustomTextView checkInDateInputTv = ViewBindings.findChildViewById(rootView, id);
      if (checkInDateInputTv == null) {
        break missingId;
      }

      id = R.id.checkInDateLabelTv;
      CustomTextView checkInDateLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (checkInDateLabelTv == null) {
        break missingId;
      }

      id = R.id.checkOutDateInputTv;
      CustomTextView checkOutDateInputTv = ViewBindings.findChildViewById(rootView, id);
      if (checkOutDateInputTv == null) {
        break missingId;
      }

      id = R.id.checkOutDateLabelTv;
      CustomTextView checkOutDateLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (checkOutDateLabelTv == null) {
        break missingId;
      }

      id = R.id.dateRangeDivider;
      View dateRangeDivider = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeDivider == null) {
        break missingId;
      }

      id = R.id.numberOfNightsTv;
      CustomTextView numberOfNightsTv = ViewBindings.findChildViewById(rootView, id);
      if (numberOfNightsTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new DateRangeViewLayoutBinding((ConstraintLayout) rootView, checkInDateInputTv,
          checkInDateLabelTv, checkOutDateInputTv, checkOutDateLabelTv, dateRangeDivider,
          numberOfNightsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
