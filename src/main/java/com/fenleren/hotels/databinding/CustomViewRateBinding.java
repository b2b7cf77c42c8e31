/*
 * Binds the views of the custom_view_rate layout to typed fields, so callers reach them without
 * their own lookups. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated view straight to bind. bind looks up twenty
 * child ids in a fixed order, stops at the first one that is absent and throws with its resource
 * name, and otherwise builds the binding through the private constructor. Every field is final and
 * set once there, so a binding holds a complete set of views for exactly one inflated root.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;
import com.fenleren.hotels.common.view.components.DiscountPriceView;

public final class CustomViewRateBinding implements ViewBinding {
  /**
   * The inflated root, kept private and reached only through getRoot; bind passes the same object
   * as wrapperRateConstrainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView dealOfTheDayTextView;

  @NonNull
  public final CustomTextView dealOfTheDayTimer;

  @NonNull
  public final DiscountPriceView discountPriceView;

  @NonNull
  public final CustomTextView noComissionTextView;

  @NonNull
  public final CustomTextView rateAppOnlyRate;

  @NonNull
  public final CustomTextView rateCrowdDiscount;

  @NonNull
  public final TextView rateDescriptionTextView;

  @NonNull
  public final ImageView rateDetailsTooltip;

  @NonNull
  public final CustomTextView rateFreeUpgradeVipBreakfast;

  @NonNull
  public final TextView rateNameTextView;

  @NonNull
  public final LinearLayout ratePoliciesContainer;

  @NonNull
  public final CustomTextView rateProfessionalRate;

  @NonNull
  public final ImageView rateProfessionalRateToolTipIcon;

  /**
   * Declared as a plain View, so any view class placed under this id satisfies bind.
   */
  @NonNull
  public final View rateViewCheckoutTouchArea;

  /**
   * Also a plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View rateViewRateDetailsTouchArea;

  /**
   * A Guideline is a ConstraintLayout helper, so this lookup only succeeds when the layout places
   * one under this id.
   */
  @NonNull
  public final Guideline rateViewVerticalDivider;

  @NonNull
  public final CustomTextView seeConditionsLabel;

  @NonNull
  public final CustomTextView selectRoomRateButton;

  @NonNull
  public final CustomTextView taxesIncludedText;

  @NonNull
  public final CustomTextView voucherAppliedText;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout wrapperRateConstrainLayout;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the references are
   * stored without any further check.
   */
  private CustomViewRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView dealOfTheDayTextView, @NonNull CustomTextView dealOfTheDayTimer,
      @NonNull DiscountPriceView discountPriceView, @NonNull CustomTextView noComissionTextView,
      @NonNull CustomTextView rateAppOnlyRate, @NonNull CustomTextView rateCrowdDiscount,
      @NonNull TextView rateDescriptionTextView, @NonNull ImageView rateDetailsTooltip,
      @NonNull CustomTextView rateFreeUpgradeVipBreakfast, @NonNull TextView rateNameTextView,
      @NonNull LinearLayout ratePoliciesContainer, @NonNull CustomTextView rateProfessionalRate,
      @NonNull ImageView rateProfessionalRateToolTipIcon,
      @NonNull View rateViewCheckoutTouchArea, @NonNull View rateViewRateDetailsTouchArea,
      @NonNull Guideline rateViewVerticalDivider, @NonNull CustomTextView seeConditionsLabel,
      @NonNull CustomTextView selectRoomRateButton, @NonNull CustomTextView taxesIncludedText,
      @NonNull CustomTextView voucherAppliedText,
      @NonNull ConstraintLayout wrapperRateConstrainLayout) {
    this.rootView = rootView;
    this.dealOfTheDayTextView = dealOfTheDayTextView;
    this.dealOfTheDayTimer = dealOfTheDayTimer;
    this.discountPriceView = discountPriceView;
    this.noComissionTextView = noComissionTextView;
    this.rateAppOnlyRate = rateAppOnlyRate;
    this.rateCrowdDiscount = rateCrowdDiscount;
    this.rateDescriptionTextView = rateDescriptionTextView;
    this.rateDetailsTooltip = rateDetailsTooltip;
    this.rateFreeUpgradeVipBreakfast = rateFreeUpgradeVipBreakfast;
    this.rateNameTextView = rateNameTextView;
    this.ratePoliciesContainer = ratePoliciesContainer;
    this.rateProfessionalRate = rateProfessionalRate;
    this.rateProfessionalRateToolTipIcon = rateProfessionalRateToolTipIcon;
    this.rateViewCheckoutTouchArea = rateViewCheckoutTouchArea;
    this.rateViewRateDetailsTouchArea = rateViewRateDetailsTouchArea;
    this.rateViewVerticalDivider = rateViewVerticalDivider;
    this.seeConditionsLabel = seeConditionsLabel;
    this.selectRoomRateButton = selectRoomRateButton;
    this.taxesIncludedText = taxesIncludedText;
    this.voucherAppliedText = voucherAppliedText;
    this.wrapperRateConstrainLayout = wrapperRateConstrainLayout;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers get the layout
   * class without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes are not turned into layout params until the
   * view is added to some container.
   */
  @NonNull
  public static CustomViewRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build layout params for the root;
    // attaching is kept out of the inflater and done by hand below.
    View root = inflater.inflate(R.layout.custom_view_rate, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the twenty ids, but the root itself must be a
   * ConstraintLayout, because it is cast before the constructor call.
   */
  @NonNull
  public static CustomViewRateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is overwritten just before each search, so a break carries the failing one; e.g. if
    // rateCrowdDiscount is absent, the five lookups before it succeed, id holds
    // R.id.rateCrowdDiscount, and the fourteen ids after it are never searched.
    missingId: {
      id = R.id.dealOfTheDayTextView;
      // findChildViewById is generic, so its result is cast to the local's type on assignment; a
      // view of the wrong class under this id throws ClassCastException instead of taking the
      // break.
      CustomTextView dealOfTheDayTextView = ViewBindings.findChildViewById(rootView, id);
      if (dealOfTheDayTextView == null) {
        break missingId;
      }

      id = R.id.dealOfTheDayTimer;
      CustomTextView dealOfTheDayTimer = ViewBindings.findChildViewById(rootView, id);
      if (dealOfTheDayTimer == null) {
        break missingId;
      }

      id = R.id.discountPriceView;
      DiscountPriceView discountPriceView = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceView == null) {
        break missingId;
      }

      id = R.id.noComissionTextView;
      CustomTextView noComissionTextView = ViewBindings.findChildViewById(rootView, id);
      if (noComissionTextView == null) {
        break missingId;
      }

      id = R.id.rateAppOnlyRate;
      CustomTextView rateAppOnlyRate = ViewBindings.findChildViewById(rootView, id);
      if (rateAppOnlyRate == null) {
        break missingId;
      }

      id = R.id.rateCrowdDiscount;
      CustomTextView rateCrowdDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rateCrowdDiscount == null) {
        break missingId;
      }

      id = R.id.rateDescriptionTextView;
      TextView rateDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (rateDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.rateDetailsTooltip;
      ImageView rateDetailsTooltip = ViewBindings.findChildViewById(rootView, id);
      if (rateDetailsTooltip == null) {
        break missingId;
      }

      id = R.id.rateFreeUpgradeVipBreakfast;
      CustomTextView rateFreeUpgradeVipBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (rateFreeUpgradeVipBreakfast == null) {
        break missingId;
      }

      id = R.id.rateNameTextView;
      TextView rateNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (rateNameTextView == null) {
        break missingId;
      }

      id = R.id.ratePoliciesContainer;
      LinearLayout ratePoliciesContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratePoliciesContainer == null) {
        break missingId;
      }

      id = R.id.rateProfessionalRate;
      CustomTextView rateProfessionalRate = ViewBindings.findChildViewById(rootView, id);
      if (rateProfessionalRate == null) {
        break missingId;
      }

      id = R.id.rateProfessionalRateToolTipIcon;
      ImageView rateProfessionalRateToolTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (rateProfessionalRateToolTipIcon == null) {
        break missingId;
      }

      id = R.id.rateViewCheckoutTouchArea;
      View rateViewCheckoutTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (rateViewCheckoutTouchArea == null) {
        break missingId;
      }

      id = R.id.rateViewRateDetailsTouchArea;
      View rateViewRateDetailsTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (rateViewRateDetailsTouchArea == null) {
        break missingId;
      }

      id = R.id.rateViewVerticalDivider;
      Guideline rateViewVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (rateViewVerticalDivider == null) {
        break missingId;
      }

      id = R.id.seeConditionsLabel;
      CustomTextView seeConditionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (seeConditionsLabel == null) {
        break missingId;
      }

      id = R.id.selectRoomRateButton;
      CustomTextView selectRoomRateButton = ViewBindings.findChildViewById(rootView, id);
      if (selectRoomRateButton == null) {
        break missingId;
      }

      id = R.id.taxesIncludedText;
      CustomTextView taxesIncludedText = ViewBindings.findChildViewById(rootView, id);
      if (taxesIncludedText == null) {
        break missingId;
      }

      id = R.id.voucherAppliedText;
      CustomTextView voucherAppliedText = ViewBindings.findChildViewById(rootView, id);
      if (voucherAppliedText == null) {
        break missingId;
      }

      // The cast is reached only after all twenty lookups succeed, so a root of another type fails
      // here with ClassCastException and not with the missing-view message.
      ConstraintLayout wrapperRateConstrainLayout = (ConstraintLayout) rootView;

      return new CustomViewRateBinding((ConstraintLayout) rootView, dealOfTheDayTextView,
          dealOfTheDayTimer, discountPriceView, noComissionTextView, rateAppOnlyRate,
          rateCrowdDiscount, rateDescriptionTextView, rateDetailsTooltip,
          rateFreeUpgradeVipBreakfast, rateNameTextView, ratePoliciesContainer,
          rateProfessionalRate, rateProfessionalRateToolTipIcon, rateViewCheckoutTouchArea,
          rateViewRateDetailsTouchArea, rateViewVerticalDivider, seeConditionsLabel,
          selectRoomRateButton, taxesIncludedText, voucherAppliedText, wrapperRateConstrainLayout);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose text names the layout id that was
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
