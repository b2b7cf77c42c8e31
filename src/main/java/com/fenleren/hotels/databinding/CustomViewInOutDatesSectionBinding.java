/*
 * Binds the custom_view_in_out_dates_section layout, a ConstraintLayout holding check-in and
 * check-out dates and times, their titles, a stay label and value, an icon, an arrow and a
 * divider. The inflate overloads produce the layout and delegate to bind. bind fetches the eleven
 * children by id one after another and throws a NullPointerException naming the first id not
 * found. Views are exposed as public final fields, and wrapperCheck and getRoot both point at the
 * root.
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

public final class CustomViewInOutDatesSectionBinding implements ViewBinding {
  /**
   * The layout root, cast to ConstraintLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyCheckInTextView;

  @NonNull
  public final TextView bodyCheckInTimeTextView;

  @NonNull
  public final TextView bodyCheckOutTextView;

  @NonNull
  public final TextView bodyCheckOutTimeTextView;

  @NonNull
  public final AppCompatImageView dividerArrowCheckImageView;

  @NonNull
  public final View dividerCheckView;

  @NonNull
  public final AppCompatImageView iconCheckImageView;

  @NonNull
  public final CustomTextView labelYourStay;

  @NonNull
  public final CustomTextView titleCheckInLabel;

  @NonNull
  public final CustomTextView titleCheckOutTextView;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout wrapperCheck;

  @NonNull
  public final TextView yourStayTextView;

  private CustomViewInOutDatesSectionBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView bodyCheckInTextView,
      @NonNull final TextView bodyCheckInTimeTextView,
      @NonNull final TextView bodyCheckOutTextView,
      @NonNull final TextView bodyCheckOutTimeTextView,
      @NonNull final AppCompatImageView dividerArrowCheckImageView,
      @NonNull final View dividerCheckView,
      @NonNull final AppCompatImageView iconCheckImageView,
      @NonNull final CustomTextView labelYourStay,
      @NonNull final CustomTextView titleCheckInLabel,
      @NonNull final CustomTextView titleCheckOutTextView,
      @NonNull final ConstraintLayout wrapperCheck, @NonNull final TextView yourStayTextView) {
    this.rootView = rootView;
    this.bodyCheckInTextView = bodyCheckInTextView;
    this.bodyCheckInTimeTextView = bodyCheckInTimeTextView;
    this.bodyCheckOutTextView = bodyCheckOutTextView;
    this.bodyCheckOutTimeTextView = bodyCheckOutTimeTextView;
    this.dividerArrowCheckImageView = dividerArrowCheckImageView;
    this.dividerCheckView = dividerCheckView;
    this.iconCheckImageView = iconCheckImageView;
    this.labelYourStay = labelYourStay;
    this.titleCheckInLabel = titleCheckInLabel;
    this.titleCheckOutTextView = titleCheckOutTextView;
    this.wrapperCheck = wrapperCheck;
    this.yourStayTextView = yourStayTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewInOutDatesSectionBinding inflate(@NonNull final LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the view has no container layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewInOutDatesSectionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated detached even when attaching, so the inflater returns this layout's root rather
    // than parent. addView then attaches it, which needs parent to be non-null when attachToParent
    // is true.
    final View root = inflater.inflate(R.layout.custom_view_in_out_dates_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewInOutDatesSectionBinding bind(@NonNull final View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // findChildViewById returns null both when no descendant has the id and when rootView is not
      // a ViewGroup, so either case ends in the exception below.
      id = R.id.bodyCheckInTextView;
      final TextView bodyCheckInTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyCheckInTextView == null) {
        break missingId;
      }

      id = R.id.bodyCheckInTimeTextView;
      final TextView bodyCheckInTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyCheckInTimeTextView == null) {
        break missingId;
      }

      id = R.id.bodyCheckOutTextView;
      final TextView bodyCheckOutTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyCheckOutTextView == null) {
        break missingId;
      }

      id = R.id.bodyCheckOutTimeTextView;
      final TextView bodyCheckOutTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyCheckOutTimeTextView == null) {
        break missingId;
      }

      id = R.id.dividerArrowCheckImageView;
      final AppCompatImageView dividerArrowCheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (dividerArrowCheckImageView == null) {
        break missingId;
      }

      id = R.id.dividerCheckView;
      final View dividerCheckView = ViewBindings.findChildViewById(rootView, id);
      if (dividerCheckView == null) {
        break missingId;
      }

      id = R.id.iconCheckImageView;
      final AppCompatImageView iconCheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconCheckImageView == null) {
        break missingId;
      }

      id = R.id.labelYourStay;
      final CustomTextView labelYourStay = ViewBindings.findChildViewById(rootView, id);
      if (labelYourStay == null) {
        break missingId;
      }

      id = R.id.titleCheckInLabel;
      final CustomTextView titleCheckInLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleCheckInLabel == null) {
        break missingId;
      }

      id = R.id.titleCheckOutTextView;
      final CustomTextView titleCheckOutTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleCheckOutTextView == null) {
        break missingId;
      }

      // Sits between lookups but needs none: the root is used directly. A non-ConstraintLayout
      // root fails here with ClassCastException before yourStayTextView is checked.
      final ConstraintLayout wrapperCheck = (ConstraintLayout) rootView;

      // Looked up last. If only this view is absent, every earlier lookup succeeds and the message
      // names yourStayTextView.
      id = R.id.yourStayTextView;
      final TextView yourStayTextView = ViewBindings.findChildViewById(rootView, id);
      if (yourStayTextView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new CustomViewInOutDatesSectionBinding((ConstraintLayout) rootView, bodyCheckInTextView,
          bodyCheckInTimeTextView, bodyCheckOutTextView, bodyCheckOutTimeTextView,
          dividerArrowCheckImageView, dividerCheckView, iconCheckImageView, labelYourStay,
          titleCheckInLabel, titleCheckOutTextView, wrapperCheck, yourStayTextView);
    }
    // For example, with bodyCheckOutTextView absent the block breaks at the third lookup, id holds
    // R.id.bodyCheckOutTextView, and the exception message ends with its resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
