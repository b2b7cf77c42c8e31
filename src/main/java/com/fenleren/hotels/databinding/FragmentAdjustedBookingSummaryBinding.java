/*
 * Holds typed references to the views of the fragment_adjusted_booking_summary layout, so a screen
 * can reach them without searching by ID again. Control enters through inflate, which builds the
 * view tree and hands its root to bind; bind can also be called on a tree that was inflated
 * elsewhere. bind resolves every required ID in a fixed order and throws at the first one it
 * cannot find. If all are found, it passes them to the private constructor, which keeps them for
 * the life of the binding. The root view must be a LinearLayout.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.bookings.bookingssummary.view.SummaryInfoCheckoutOccupancyView;
import com.fenleren.hotels.common.view.components.CheckboxWithTextAndError;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextView;
import com.fenleren.hotels.common.view.components.PriceSummaryView;

/**
 * The constructor is private, so every instance comes from bind and has passed the full set of
 * lookups.
 */
public final class FragmentAdjustedBookingSummaryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the View that bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adjustedBookingReservationInfoLayout;

  @NonNull
  public final AppCompatImageView arrowImageView;

  @NonNull
  public final ImageView bellImageView;

  @NonNull
  public final CustomTextView cancelationAndRateDetailTextView;

  @NonNull
  public final CustomTextView cancellationPoliciesTextView;

  @NonNull
  public final CustomTextView checkConditionLabel;

  @NonNull
  public final CheckboxWithTextAndError checkPrivacyPolicy;

  @NonNull
  public final CheckboxWithTextAndError checkRateDetails;

  @NonNull
  public final ConstraintLayout collapseReservationConstraintLayout;

  @NonNull
  public final CustomTextView contactUsBtn;

  @NonNull
  public final ConstraintLayout contactUsContainer;

  @NonNull
  public final ImageView contactUsImage;

  @NonNull
  public final CustomTextView contactUsText;

  @NonNull
  public final ImageView hotelPreviewImageView;

  @NonNull
  public final ConstraintLayout modifyPrepaidContainer;

  @NonNull
  public final ImageView modifyPrepaidImage;

  @NonNull
  public final CustomTextView modifyPrepaidLabel;

  @NonNull
  public final SummaryInfoCheckoutOccupancyView occupancySectionView;

  /**
   * Both this and priceSummaryCustomView are required by bind, so a layout that lacks either one
   * fails to bind.
   */
  @NonNull
  public final ComposeView priceSummaryComposeView;

  @NonNull
  public final PriceSummaryView priceSummaryCustomView;

  @NonNull
  public final LinearLayout redAlertContainer;

  @NonNull
  public final CustomTextView summaryCancelReservationButton;

  @NonNull
  public final CustomButton summaryMakeNewReservationButton;

  /**
   * Holds the nested binding returned by ToolbarBinding.bind rather than the included View itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final NestedScrollView wrapperScrollView;

  @NonNull
  public final CustomTextView yourReservationLabel;

  /**
   * Does no checking and trusts bind to pass non-null views in exactly this parameter order. Many
   * parameters share a type, such as the ten CustomTextView ones, so two swapped arguments would
   * still compile. Any change to this order must be matched in the call inside bind.
   */
  private FragmentAdjustedBookingSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adjustedBookingReservationInfoLayout,
      @NonNull AppCompatImageView arrowImageView, @NonNull ImageView bellImageView,
      @NonNull CustomTextView cancelationAndRateDetailTextView,
      @NonNull CustomTextView cancellationPoliciesTextView,
      @NonNull CustomTextView checkConditionLabel,
      @NonNull CheckboxWithTextAndError checkPrivacyPolicy,
      @NonNull CheckboxWithTextAndError checkRateDetails,
      @NonNull ConstraintLayout collapseReservationConstraintLayout,
      @NonNull CustomTextView contactUsBtn, @NonNull ConstraintLayout contactUsContainer,
      @NonNull ImageView contactUsImage, @NonNull CustomTextView contactUsText,
      @NonNull ImageView hotelPreviewImageView,
      @NonNull ConstraintLayout modifyPrepaidContainer, @NonNull ImageView modifyPrepaidImage,
      @NonNull CustomTextView modifyPrepaidLabel,
      @NonNull SummaryInfoCheckoutOccupancyView occupancySectionView,
      @NonNull ComposeView priceSummaryComposeView,
      @NonNull PriceSummaryView priceSummaryCustomView, @NonNull LinearLayout redAlertContainer,
      @NonNull CustomTextView summaryCancelReservationButton,
      @NonNull CustomButton summaryMakeNewReservationButton, @NonNull ToolbarBinding toolbar,
      @NonNull NestedScrollView wrapperScrollView, @NonNull CustomTextView yourReservationLabel) {
    this.rootView = rootView;
    this.adjustedBookingReservationInfoLayout = adjustedBookingReservationInfoLayout;
    this.arrowImageView = arrowImageView;
    this.bellImageView = bellImageView;
    this.cancelationAndRateDetailTextView = cancelationAndRateDetailTextView;
    this.cancellationPoliciesTextView = cancellationPoliciesTextView;
    this.checkConditionLabel = checkConditionLabel;
    this.checkPrivacyPolicy = checkPrivacyPolicy;
    this.checkRateDetails = checkRateDetails;
    this.collapseReservationConstraintLayout = collapseReservationConstraintLayout;
    this.contactUsBtn = contactUsBtn;
    this.contactUsContainer = contactUsContainer;
    this.contactUsImage = contactUsImage;
    this.contactUsText = contactUsText;
    this.hotelPreviewImageView = hotelPreviewImageView;
    this.modifyPrepaidContainer = modifyPrepaidContainer;
    this.modifyPrepaidImage = modifyPrepaidImage;
    this.modifyPrepaidLabel = modifyPrepaidLabel;
    this.occupancySectionView = occupancySectionView;
    this.priceSummaryComposeView = priceSummaryComposeView;
    this.priceSummaryCustomView = priceSummaryCustomView;
    this.redAlertContainer = redAlertContainer;
    this.summaryCancelReservationButton = summaryCancelReservationButton;
    this.summaryMakeNewReservationButton = summaryMakeNewReservationButton;
    this.toolbar = toolbar;
    this.wrapperScrollView = wrapperScrollView;
    this.yourReservationLabel = yourReservationLabel;
  }

  /**
   * Returns the same LinearLayout on every call, the top of the bound tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent type to build layout params for, so the layout_*
   * attributes on the XML root are not applied. The view is created detached.
   */
  @NonNull
  public static FragmentAdjustedBookingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdjustedBookingSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching. The parent is still used to create
    // fitting layout params, and the returned View is the layout root rather than the parent. The
    // explicit addView then attaches it. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_adjusted_booking_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view surfaces here as the exception thrown by bind, after the root may already
    // have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAdjustedBookingSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error code
    // below. The block itself always ends in that return, so falling out of it normally is
    // impossible.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one ID is ever
      // reported. For example, if both bellImageView and contactUsImage are absent, the message
      // names only bellImageView.
      id = R.id.adjustedBookingReservationInfoLayout;
      // findChildViewById searches the root's descendants and returns a generic type, and the cast
      // happens on this assignment. A view that has this ID but another class therefore throws
      // ClassCastException here instead of the missing-view error.
      LinearLayout adjustedBookingReservationInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (adjustedBookingReservationInfoLayout == null) {
        break missingId;
      }

      id = R.id.arrowImageView;
      AppCompatImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.bellImageView;
      ImageView bellImageView = ViewBindings.findChildViewById(rootView, id);
      if (bellImageView == null) {
        break missingId;
      }

      id = R.id.cancelationAndRateDetailTextView;
      CustomTextView cancelationAndRateDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelationAndRateDetailTextView == null) {
        break missingId;
      }

      id = R.id.cancellationPoliciesTextView;
      CustomTextView cancellationPoliciesTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPoliciesTextView == null) {
        break missingId;
      }

      id = R.id.checkConditionLabel;
      CustomTextView checkConditionLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkConditionLabel == null) {
        break missingId;
      }

      id = R.id.checkPrivacyPolicy;
      CheckboxWithTextAndError checkPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (checkPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.checkRateDetails;
      CheckboxWithTextAndError checkRateDetails = ViewBindings.findChildViewById(rootView, id);
      if (checkRateDetails == null) {
        break missingId;
      }

      id = R.id.collapseReservationConstraintLayout;
      ConstraintLayout collapseReservationConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapseReservationConstraintLayout == null) {
        break missingId;
      }

      id = R.id.contactUsBtn;
      CustomTextView contactUsBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactUsBtn == null) {
        break missingId;
      }

      id = R.id.contactUsContainer;
      ConstraintLayout contactUsContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactUsContainer == null) {
        break missingId;
      }

      id = R.id.contactUsImage;
      ImageView contactUsImage = ViewBindings.findChildViewById(rootView, id);
      if (contactUsImage == null) {
        break missingId;
      }

      id = R.id.contactUsText;
      CustomTextView contactUsText = ViewBindings.findChildViewById(rootView, id);
      if (contactUsText == null) {
        break missingId;
      }

      id = R.id.hotelPreviewImageView;
      ImageView hotelPreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (hotelPreviewImageView == null) {
        break missingId;
      }

      id = R.id.modifyPrepaidContainer;
      ConstraintLayout modifyPrepaidContainer = ViewBindings.findChildViewById(rootView, id);
      if (modifyPrepaidContainer == null) {
        break missingId;
      }

      id = R.id.modifyPrepaidImage;
      ImageView modifyPrepaidImage = ViewBindings.findChildViewById(rootView, id);
      if (modifyPrepaidImage == null) {
        break missingId;
      }

      id = R.id.modifyPrepaidLabel;
      CustomTextView modifyPrepaidLabel = ViewBindings.findChildViewById(rootView, id);
      if (modifyPrepaidLabel == null) {
        break missingId;
      }

      id = R.id.occupancySectionView;
      SummaryInfoCheckoutOccupancyView occupancySectionView = ViewBindings.findChildViewById(rootView, id);
      if (occupancySectionView == null) {
        break missingId;
      }

      id = R.id.priceSummaryComposeView;
      ComposeView priceSummaryComposeView = ViewBindings.findChildViewById(rootView, id);
      if (priceSummaryComposeView == null) {
        break missingId;
      }

      id = R.id.priceSummaryCustomView;
      PriceSummaryView priceSummaryCustomView = ViewBindings.findChildViewById(rootView, id);
      if (priceSummaryCustomView == null) {
        break missingId;
      }

      id = R.id.redAlertContainer;
      LinearLayout redAlertContainer = ViewBindings.findChildViewById(rootView, id);
      if (redAlertContainer == null) {
        break missingId;
      }

      id = R.id.summaryCancelReservationButton;
      CustomTextView summaryCancelReservationButton = ViewBindings.findChildViewById(rootView, id);
      if (summaryCancelReservationButton == null) {
        break missingId;
      }

      id = R.id.summaryMakeNewReservationButton;
      CustomButton summaryMakeNewReservationButton = ViewBindings.findChildViewById(rootView, id);
      if (summaryMakeNewReservationButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is only handed to ToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind propagates from here, before wrapperScrollView and
      // yourReservationLabel have been looked up.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.wrapperScrollView;
      NestedScrollView wrapperScrollView = ViewBindings.findChildViewById(rootView, id);
      if (wrapperScrollView == null) {
        break missingId;
      }

      id = R.id.yourReservationLabel;
      CustomTextView yourReservationLabel = ViewBindings.findChildViewById(rootView, id);
      if (yourReservationLabel == null) {
        break missingId;
      }

      // The cast to LinearLayout is checked only here, after all the lookups. A root of another
      // type throws ClassCastException even when every view was found.
      return new FragmentAdjustedBookingSummaryBinding((LinearLayout) rootView,
          adjustedBookingReservationInfoLayout, arrowImageView, bellImageView,
          cancelationAndRateDetailTextView, cancellationPoliciesTextView, checkConditionLabel,
          checkPrivacyPolicy, checkRateDetails, collapseReservationConstraintLayout, contactUsBtn,
          contactUsContainer, contactUsImage, contactUsText, hotelPreviewImageView,
          modifyPrepaidContainer, modifyPrepaidImage, modifyPrepaidLabel, occupancySectionView,
          priceSummaryComposeView, priceSummaryCustomView, redAlertContainer,
          summaryCancelReservationButton, summaryMakeNewReservationButton, binding_toolbar,
          wrapperScrollView, yourReservationLabel);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null.
    // getResourceName turns it into a readable package:id/name string; for example, when the
    // toolbar is absent, the name ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
