/*
 * Binds a booking summary layout with a voucher section: a LinearLayout root wrapping a
 * NestedScrollView, the texts and checkboxes about conditions, a price summary, alert and action
 * controls, an included toolbar, and two ComposeView hosts. The inflate overloads inflate the
 * layout and hand the root to bind. bind looks up all eighteen children in alphabetical order of
 * their field names and wraps the toolbar in a ToolbarBinding on the way. Only when every lookup
 * succeeds does it call the private constructor, so each public field of an instance refers to a
 * real view.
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
import com.fenleren.hotels.common.view.components.CheckboxWithTextAndError;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextView;
import com.fenleren.hotels.common.view.components.PriceSummaryView;

public final class FragmentVoucherAdjustedBookingSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImageViewVoucher;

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
  public final ConstraintLayout collapseVoucherConstraintLayout;

  @NonNull
  public final PriceSummaryView priceSummaryCustomView;

  @NonNull
  public final CustomTextView promocodeLabel;

  @NonNull
  public final LinearLayout redAlertContainer;

  @NonNull
  public final CustomTextView summaryCancelReservationButton;

  @NonNull
  public final CustomButton summaryMakeNewReservationButton;

  /**
   * Nested binding for the included toolbar; its children are reached through it, not through
   * fields of this class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Held as a plain View, so the layout may use any view type for the divider.
   */
  @NonNull
  public final View voucherDivider;

  /**
   * This and voucherModuleComposable host Compose content; this binding only finds them and sets
   * no content on either.
   */
  @NonNull
  public final ComposeView voucherDynamicMessageBookingSummary;

  @NonNull
  public final ComposeView voucherModuleComposable;

  @NonNull
  public final NestedScrollView wrapperScrollView;

  /**
   * Takes the root plus eighteen child references, in the same order bind passes them; several
   * neighbours share a type, so reordering parameters would compile and still swap views.
   */
  private FragmentVoucherAdjustedBookingSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrowImageViewVoucher, @NonNull ImageView bellImageView,
      @NonNull CustomTextView cancelationAndRateDetailTextView,
      @NonNull CustomTextView cancellationPoliciesTextView,
      @NonNull CustomTextView checkConditionLabel,
      @NonNull CheckboxWithTextAndError checkPrivacyPolicy,
      @NonNull CheckboxWithTextAndError checkRateDetails,
      @NonNull ConstraintLayout collapseVoucherConstraintLayout,
      @NonNull PriceSummaryView priceSummaryCustomView, @NonNull CustomTextView promocodeLabel,
      @NonNull LinearLayout redAlertContainer,
      @NonNull CustomTextView summaryCancelReservationButton,
      @NonNull CustomButton summaryMakeNewReservationButton, @NonNull ToolbarBinding toolbar,
      @NonNull View voucherDivider, @NonNull ComposeView voucherDynamicMessageBookingSummary,
      @NonNull ComposeView voucherModuleComposable, @NonNull NestedScrollView wrapperScrollView) {
    this.rootView = rootView;
    this.arrowImageViewVoucher = arrowImageViewVoucher;
    this.bellImageView = bellImageView;
    this.cancelationAndRateDetailTextView = cancelationAndRateDetailTextView;
    this.cancellationPoliciesTextView = cancellationPoliciesTextView;
    this.checkConditionLabel = checkConditionLabel;
    this.checkPrivacyPolicy = checkPrivacyPolicy;
    this.checkRateDetails = checkRateDetails;
    this.collapseVoucherConstraintLayout = collapseVoucherConstraintLayout;
    this.priceSummaryCustomView = priceSummaryCustomView;
    this.promocodeLabel = promocodeLabel;
    this.redAlertContainer = redAlertContainer;
    this.summaryCancelReservationButton = summaryCancelReservationButton;
    this.summaryMakeNewReservationButton = summaryMakeNewReservationButton;
    this.toolbar = toolbar;
    this.voucherDivider = voucherDivider;
    this.voucherDynamicMessageBookingSummary = voucherDynamicMessageBookingSummary;
    this.voucherModuleComposable = voucherModuleComposable;
    this.wrapperScrollView = wrapperScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherAdjustedBookingSummaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so XML layout params on the root are not resolved and the result is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherAdjustedBookingSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand below, so bind always receives
    // the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_voucher_adjusted_booking_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherAdjustedBookingSummaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow alphabetical field order; when several views are missing, only the first in
      // this order is reported, e.g. bellImageView before wrapperScrollView.
      id = R.id.arrow_image_view_voucher;
      AppCompatImageView arrowImageViewVoucher = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageViewVoucher == null) {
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

      id = R.id.collapseVoucherConstraintLayout;
      ConstraintLayout collapseVoucherConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapseVoucherConstraintLayout == null) {
        break missingId;
      }

      id = R.id.priceSummaryCustomView;
      PriceSummaryView priceSummaryCustomView = ViewBindings.findChildViewById(rootView, id);
      if (priceSummaryCustomView == null) {
        break missingId;
      }

      id = R.id.promocodeLabel;
      CustomTextView promocodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (promocodeLabel == null) {
        break missingId;
      }

      id = R.id.redAlertContainer;
      LinearLayout redAlertContainer = ViewBindings.findChildViewById(rootView, id);
      if (redAlertContainer == null) {
        break missingId;
      }

      id = R.id.summaryCancelReservationButton;
      // Held as a CustomTextView, not a button class, so the type here must match the layout's tag
      // for the typed lookup to hold.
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
      // The toolbar is found as a plain View and given a type only through ToolbarBinding.bind on
      // the next step.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs in the middle of the lookups, so an exception from the nested bind leaves before the
      // divider and later views are checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.voucher_divider;
      View voucherDivider = ViewBindings.findChildViewById(rootView, id);
      if (voucherDivider == null) {
        break missingId;
      }

      id = R.id.voucherDynamicMessageBookingSummary;
      ComposeView voucherDynamicMessageBookingSummary = ViewBindings.findChildViewById(rootView, id);
      if (voucherDynamicMessageBookingSummary == null) {
        break missingId;
      }

      // The second ComposeView; it is looked up separately and must be present as well, even if a
      // screen shows only one of the two.
      id = R.id.voucher_module_composable;
      ComposeView voucherModuleComposable = ViewBindings.findChildViewById(rootView, id);
      if (voucherModuleComposable == null) {
        break missingId;
      }

      id = R.id.wrapperScrollView;
      NestedScrollView wrapperScrollView = ViewBindings.findChildViewById(rootView, id);
      if (wrapperScrollView == null) {
        break missingId;
      }

      // Arguments must keep the constructor's order; the root cast requires the layout's root to
      // be a LinearLayout, and the wrapped toolbar is passed instead of the raw toolbar view.
      return new FragmentVoucherAdjustedBookingSummaryBinding((LinearLayout) rootView,
          arrowImageViewVoucher, bellImageView, cancelationAndRateDetailTextView,
          cancellationPoliciesTextView, checkConditionLabel, checkPrivacyPolicy, checkRateDetails,
          collapseVoucherConstraintLayout, priceSummaryCustomView, promocodeLabel, redAlertContainer,
          summaryCancelReservationButton, summaryMakeNewReservationButton, binding_toolbar,
          voucherDivider, voucherDynamicMessageBookingSummary, voucherModuleComposable,
          wrapperScrollView);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns it into the entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
