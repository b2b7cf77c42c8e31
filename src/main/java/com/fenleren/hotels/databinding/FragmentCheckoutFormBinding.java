/*
 * Holds typed references to the views of the checkout form layout, so fragment code can reach each
 * one without looking it up again. The inflate overloads build R.layout.fragment_checkout_form and
 * pass its root to bind. bind finds every required child by ID, wraps three divider children in
 * their own CheckoutDividerBinding, and builds the instance through the private constructor. If
 * any required child is absent, bind throws instead of returning a partial object, so every public
 * field of a returned instance is set. The root must also be a ConstraintLayout, because bind
 * casts it before construction.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.checkout.form.presentation.custom.CheckoutHotelAlertsView;
import com.fenleren.hotels.checkout.form.presentation.custom.CheckoutMyDetailsLoggedInView;
import com.fenleren.hotels.checkout.form.presentation.custom.CheckoutStay;
import com.fenleren.hotels.checkout.form.presentation.custom.StayPriceView;
import com.fenleren.hotels.checkout.optional_components.OptionalComponentView;
import com.fenleren.hotels.common.view.components.CustomMaterialButton;
import com.fenleren.hotels.common.view.components.CustomTextView;

/**
 * Only bind calls the private constructor. Each field therefore points at a child of the same root
 * for the life of the object, and because the fields are final, a re-inflated layout needs a new
 * binding.
 */
public final class FragmentCheckoutFormBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout so callers get the
   * concrete layout type without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView bookAndJoinModule;

  @NonNull
  public final OptionalComponentView checkoutAdditionalGuests;

  @NonNull
  public final View checkoutAdditionalGuestsDivider;

  @NonNull
  public final View checkoutAdditionalGuestsFocusable;

  @NonNull
  public final CustomMaterialButton checkoutBookNowButton;

  @NonNull
  public final CustomMaterialButton checkoutBookNowInnerButton;

  @NonNull
  public final ComposeView checkoutCheckboxesComponent;

  /**
   * Found among the root's children by its own ID, so it is a different view from rootView even
   * though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout checkoutFragmentContainer;

  @NonNull
  public final CheckoutHotelAlertsView checkoutHotelAlerts;

  @NonNull
  public final View checkoutHotelAlertsDivider;

  @NonNull
  public final ComposeView checkoutInformationView;

  @NonNull
  public final ComposeView checkoutLoginModule;

  @NonNull
  public final View checkoutLoginShadow;

  @NonNull
  public final CheckoutMyDetailsLoggedInView checkoutMyDetailsLoggedInView;

  @NonNull
  public final View checkoutMyDetailsLoggedInViewShadow;

  @NonNull
  public final View checkoutMyDetailsShadow;

  @NonNull
  public final ComposeView checkoutNextTierBanner;

  @NonNull
  public final View checkoutPaymentViewShadow;

  @NonNull
  public final CustomTextView checkoutRateName;

  @NonNull
  public final OptionalComponentView checkoutRoomPreferences;

  /**
   * A nested binding, not a view. bind finds the child with this ID, passes it to
   * CheckoutDividerBinding.bind and stores the result; checkoutRoomSpecialRequestDivider and
   * checkoutTopOptionalsDivider are filled the same way.
   */
  @NonNull
  public final CheckoutDividerBinding checkoutRoomPreferencesDivider;

  @NonNull
  public final OptionalComponentView checkoutRoomSpecialRequest;

  @NonNull
  public final CheckoutDividerBinding checkoutRoomSpecialRequestDivider;

  @NonNull
  public final CheckoutStay checkoutStay;

  @NonNull
  public final StayPriceView checkoutStayPrice;

  @NonNull
  public final ComposeView checkoutTimerComponent;

  @NonNull
  public final CheckoutDividerBinding checkoutTopOptionalsDivider;

  @NonNull
  public final View checkoutVoucherComponentDivider;

  @NonNull
  public final ComposeView crowdBenefits;

  @NonNull
  public final ComposeView occupancyMessage;

  @NonNull
  public final ComposeView paymentRedeemComponent;

  @NonNull
  public final ComposeView rateInfo;

  @NonNull
  public final ScrollView scrollContainer;

  /**
   * Looked up with R.id.upselling_add_extras_module. It is the only ID in this class whose
   * spelling differs from its field name, so searching the resources for the field's spelling will
   * not find it.
   */
  @NonNull
  public final ComposeView upsellingAddExtrasModule;

  @NonNull
  public final ComposeView upsellingModule;

  @NonNull
  public final ComposeView voucherComponent;

  @NonNull
  public final ComposeView voucherDynamicMessage;

  /**
   * Called only from bind, after every argument has been found and null-checked, and it does no
   * checks of its own. Arguments must follow this parameter order exactly: many neighbouring
   * parameters share the type View or ComposeView, so a swap would still compile but bind the
   * wrong view.
   */
  private FragmentCheckoutFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView bookAndJoinModule, @NonNull OptionalComponentView checkoutAdditionalGuests,
      @NonNull View checkoutAdditionalGuestsDivider, @NonNull View checkoutAdditionalGuestsFocusable,
      @NonNull CustomMaterialButton checkoutBookNowButton,
      @NonNull CustomMaterialButton checkoutBookNowInnerButton,
      @NonNull ComposeView checkoutCheckboxesComponent,
      @NonNull ConstraintLayout checkoutFragmentContainer,
      @NonNull CheckoutHotelAlertsView checkoutHotelAlerts,
      @NonNull View checkoutHotelAlertsDivider, @NonNull ComposeView checkoutInformationView,
      @NonNull ComposeView checkoutLoginModule, @NonNull View checkoutLoginShadow,
      @NonNull CheckoutMyDetailsLoggedInView checkoutMyDetailsLoggedInView,
      @NonNull View checkoutMyDetailsLoggedInViewShadow, @NonNull View checkoutMyDetailsShadow,
      @NonNull ComposeView checkoutNextTierBanner, @NonNull View checkoutPaymentViewShadow,
      @NonNull CustomTextView checkoutRateName,
      @NonNull OptionalComponentView checkoutRoomPreferences,
      @NonNull CheckoutDividerBinding checkoutRoomPreferencesDivider,
      @NonNull OptionalComponentView checkoutRoomSpecialRequest,
      @NonNull CheckoutDividerBinding checkoutRoomSpecialRequestDivider,
      @NonNull CheckoutStay checkoutStay, @NonNull StayPriceView checkoutStayPrice,
      @NonNull ComposeView checkoutTimerComponent,
      @NonNull CheckoutDividerBinding checkoutTopOptionalsDivider,
      @NonNull View checkoutVoucherComponentDivider, @NonNull ComposeView crowdBenefits,
      @NonNull ComposeView occupancyMessage, @NonNull ComposeView paymentRedeemComponent,
      @NonNull ComposeView rateInfo, @NonNull ScrollView scrollContainer,
      @NonNull ComposeView upsellingAddExtrasModule, @NonNull ComposeView upsellingModule,
      @NonNull ComposeView voucherComponent, @NonNull ComposeView voucherDynamicMessage) {
    this.rootView = rootView;
    this.bookAndJoinModule = bookAndJoinModule;
    this.checkoutAdditionalGuests = checkoutAdditionalGuests;
    this.checkoutAdditionalGuestsDivider = checkoutAdditionalGuestsDivider;
    this.checkoutAdditionalGuestsFocusable = checkoutAdditionalGuestsFocusable;
    this.checkoutBookNowButton = checkoutBookNowButton;
    this.checkoutBookNowInnerButton = checkoutBookNowInnerButton;
    this.checkoutCheckboxesComponent = checkoutCheckboxesComponent;
    this.checkoutFragmentContainer = checkoutFragmentContainer;
    this.checkoutHotelAlerts = checkoutHotelAlerts;
    this.checkoutHotelAlertsDivider = checkoutHotelAlertsDivider;
    this.checkoutInformationView = checkoutInformationView;
    this.checkoutLoginModule = checkoutLoginModule;
    this.checkoutLoginShadow = checkoutLoginShadow;
    this.checkoutMyDetailsLoggedInView = checkoutMyDetailsLoggedInView;
    this.checkoutMyDetailsLoggedInViewShadow = checkoutMyDetailsLoggedInViewShadow;
    this.checkoutMyDetailsShadow = checkoutMyDetailsShadow;
    this.checkoutNextTierBanner = checkoutNextTierBanner;
    this.checkoutPaymentViewShadow = checkoutPaymentViewShadow;
    this.checkoutRateName = checkoutRateName;
    this.checkoutRoomPreferences = checkoutRoomPreferences;
    this.checkoutRoomPreferencesDivider = checkoutRoomPreferencesDivider;
    this.checkoutRoomSpecialRequest = checkoutRoomSpecialRequest;
    this.checkoutRoomSpecialRequestDivider = checkoutRoomSpecialRequestDivider;
    this.checkoutStay = checkoutStay;
    this.checkoutStayPrice = checkoutStayPrice;
    this.checkoutTimerComponent = checkoutTimerComponent;
    this.checkoutTopOptionalsDivider = checkoutTopOptionalsDivider;
    this.checkoutVoucherComponentDivider = checkoutVoucherComponentDivider;
    this.crowdBenefits = crowdBenefits;
    this.occupancyMessage = occupancyMessage;
    this.paymentRedeemComponent = paymentRedeemComponent;
    this.rateInfo = rateInfo;
    this.scrollContainer = scrollContainer;
    this.upsellingAddExtrasModule = upsellingAddExtrasModule;
    this.upsellingModule = upsellingModule;
    this.voucherComponent = voucherComponent;
    this.voucherDynamicMessage = voucherDynamicMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, which is the outermost view of the inflated layout when
    // the instance came from inflate.
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout parameters from a container and is not attached
    // anywhere, so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build layout parameters that suit parent while
    // leaving the view detached. Attaching happens in the next step instead, so the value handed
    // to bind is the inflated layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_checkout_form, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the layout lacks any required ID, so a layout edit that removes or renames
    // one of those IDs surfaces here when the layout is inflated.
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutFormBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // break missingId jumps past the return to the throw after this block. Because id is set just
    // before each lookup, it holds the ID that was not found at that point. For example, if
    // bookAndJoinModule is found but checkoutAdditionalGuests is not, the break fires with id
    // equal to R.id.checkoutAdditionalGuests, and the message names that resource.
    missingId: {
      id = R.id.bookAndJoinModule;
      // ViewBindings.findChildViewById searches the views under rootView, not rootView itself, and
      // returns null when none matches; that null is the only failure signal used here.
      ComposeView bookAndJoinModule = ViewBindings.findChildViewById(rootView, id);
      if (bookAndJoinModule == null) {
        break missingId;
      }

      id = R.id.checkoutAdditionalGuests;
      // Every lookup below repeats the same three steps: set id, search, break on null. A new
      // required view must follow the same steps, or the error message could name the wrong ID.
      OptionalComponentView checkoutAdditionalGuests = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAdditionalGuests == null) {
        break missingId;
      }

      id = R.id.checkoutAdditionalGuestsDivider;
      View checkoutAdditionalGuestsDivider = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAdditionalGuestsDivider == null) {
        break missingId;
      }

      id = R.id.checkoutAdditionalGuestsFocusable;
      View checkoutAdditionalGuestsFocusable = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAdditionalGuestsFocusable == null) {
        break missingId;
      }

      id = R.id.checkoutBookNowButton;
      CustomMaterialButton checkoutBookNowButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutBookNowButton == null) {
        break missingId;
      }

      id = R.id.checkoutBookNowInnerButton;
      CustomMaterialButton checkoutBookNowInnerButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutBookNowInnerButton == null) {
        break missingId;
      }

      id = R.id.checkoutCheckboxesComponent;
      ComposeView checkoutCheckboxesComponent = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCheckboxesComponent == null) {
        break missingId;
      }

      id = R.id.checkoutFragmentContainer;
      ConstraintLayout checkoutFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutFragmentContainer == null) {
        break missingId;
      }

      id = R.id.checkoutHotelAlerts;
      CheckoutHotelAlertsView checkoutHotelAlerts = ViewBindings.findChildViewById(rootView, id);
      if (checkoutHotelAlerts == null) {
        break missingId;
      }

      id = R.id.checkoutHotelAlertsDivider;
      View checkoutHotelAlertsDivider = ViewBindings.findChildViewById(rootView, id);
      if (checkoutHotelAlertsDivider == null) {
        break missingId;
      }

      id = R.id.checkoutInformationView;
      ComposeView checkoutInformationView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutInformationView == null) {
        break missingId;
      }

      id = R.id.checkoutLoginModule;
      ComposeView checkoutLoginModule = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLoginModule == null) {
        break missingId;
      }

      id = R.id.checkoutLoginShadow;
      View checkoutLoginShadow = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLoginShadow == null) {
        break missingId;
      }

      id = R.id.checkoutMyDetailsLoggedInView;
      CheckoutMyDetailsLoggedInView checkoutMyDetailsLoggedInView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutMyDetailsLoggedInView == null) {
        break missingId;
      }

      id = R.id.checkoutMyDetailsLoggedInViewShadow;
      View checkoutMyDetailsLoggedInViewShadow = ViewBindings.findChildViewById(rootView, id);
      if (checkoutMyDetailsLoggedInViewShadow == null) {
        break missingId;
      }

      id = R.id.checkoutMyDetailsShadow;
      View checkoutMyDetailsShadow = ViewBindings.findChildViewById(rootView, id);
      if (checkoutMyDetailsShadow == null) {
        break missingId;
      }

      id = R.id.checkoutNextTierBanner;
      ComposeView checkoutNextTierBanner = ViewBindings.findChildViewById(rootView, id);
      if (checkoutNextTierBanner == null) {
        break missingId;
      }

      id = R.id.checkoutPaymentViewShadow;
      View checkoutPaymentViewShadow = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentViewShadow == null) {
        break missingId;
      }

      id = R.id.checkoutRateName;
      CustomTextView checkoutRateName = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRateName == null) {
        break missingId;
      }

      id = R.id.checkoutRoomPreferences;
      OptionalComponentView checkoutRoomPreferences = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRoomPreferences == null) {
        break missingId;
      }

      id = R.id.checkoutRoomPreferencesDivider;
      // The divider is fetched as a plain View and null-checked before binding, so a missing
      // divider is reported with its own ID like any other view.
      View checkoutRoomPreferencesDividerView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRoomPreferencesDividerView == null) {
        break missingId;
      }
      // CheckoutDividerBinding.bind receives the found child, not rootView.
      CheckoutDividerBinding checkoutRoomPreferencesDivider = CheckoutDividerBinding.bind(checkoutRoomPreferencesDividerView);

      id = R.id.checkoutRoomSpecialRequest;
      OptionalComponentView checkoutRoomSpecialRequest = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRoomSpecialRequest == null) {
        break missingId;
      }

      id = R.id.checkoutRoomSpecialRequestDivider;
      View checkoutRoomSpecialRequestDividerView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRoomSpecialRequestDividerView == null) {
        break missingId;
      }
      CheckoutDividerBinding checkoutRoomSpecialRequestDivider = CheckoutDividerBinding.bind(checkoutRoomSpecialRequestDividerView);

      id = R.id.checkoutStay;
      CheckoutStay checkoutStay = ViewBindings.findChildViewById(rootView, id);
      if (checkoutStay == null) {
        break missingId;
      }

      id = R.id.checkoutStayPrice;
      StayPriceView checkoutStayPrice = ViewBindings.findChildViewById(rootView, id);
      if (checkoutStayPrice == null) {
        break missingId;
      }

      id = R.id.checkoutTimerComponent;
      ComposeView checkoutTimerComponent = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTimerComponent == null) {
        break missingId;
      }

      id = R.id.checkoutTopOptionalsDivider;
      View checkoutTopOptionalsDividerView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTopOptionalsDividerView == null) {
        break missingId;
      }
      // Last of the three dividers handled this way. The local ending in View holds the raw child,
      // and the name without that suffix holds the binding passed to the constructor.
      CheckoutDividerBinding checkoutTopOptionalsDivider = CheckoutDividerBinding.bind(checkoutTopOptionalsDividerView);

      id = R.id.checkoutVoucherComponentDivider;
      View checkoutVoucherComponentDivider = ViewBindings.findChildViewById(rootView, id);
      if (checkoutVoucherComponentDivider == null) {
        break missingId;
      }

      id = R.id.crowdBenefits;
      ComposeView crowdBenefits = ViewBindings.findChildViewById(rootView, id);
      if (crowdBenefits == null) {
        break missingId;
      }

      id = R.id.occupancyMessage;
      ComposeView occupancyMessage = ViewBindings.findChildViewById(rootView, id);
      if (occupancyMessage == null) {
        break missingId;
      }

      id = R.id.paymentRedeemComponent;
      ComposeView paymentRedeemComponent = ViewBindings.findChildViewById(rootView, id);
      if (paymentRedeemComponent == null) {
        break missingId;
      }

      id = R.id.rateInfo;
      ComposeView rateInfo = ViewBindings.findChildViewById(rootView, id);
      if (rateInfo == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.upselling_add_extras_module;
      ComposeView upsellingAddExtrasModule = ViewBindings.findChildViewById(rootView, id);
      if (upsellingAddExtrasModule == null) {
        break missingId;
      }

      id = R.id.upsellingModule;
      ComposeView upsellingModule = ViewBindings.findChildViewById(rootView, id);
      if (upsellingModule == null) {
        break missingId;
      }

      id = R.id.voucherComponent;
      ComposeView voucherComponent = ViewBindings.findChildViewById(rootView, id);
      if (voucherComponent == null) {
        break missingId;
      }

      id = R.id.voucherDynamicMessage;
      ComposeView voucherDynamicMessage = ViewBindings.findChildViewById(rootView, id);
      if (voucherDynamicMessage == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast throws ClassCastException if
      // rootView is another type, a failure separate from the missing-ID path.
      return new FragmentCheckoutFormBinding((ConstraintLayout) rootView, bookAndJoinModule,
          checkoutAdditionalGuests, checkoutAdditionalGuestsDivider,
          checkoutAdditionalGuestsFocusable, checkoutBookNowButton, checkoutBookNowInnerButton,
          checkoutCheckboxesComponent, checkoutFragmentContainer, checkoutHotelAlerts,
          checkoutHotelAlertsDivider, checkoutInformationView, checkoutLoginModule,
          checkoutLoginShadow, checkoutMyDetailsLoggedInView, checkoutMyDetailsLoggedInViewShadow,
          checkoutMyDetailsShadow, checkoutNextTierBanner, checkoutPaymentViewShadow,
          checkoutRateName, checkoutRoomPreferences, checkoutRoomPreferencesDivider,
          checkoutRoomSpecialRequest, checkoutRoomSpecialRequestDivider, checkoutStay,
          checkoutStayPrice, checkoutTimerComponent, checkoutTopOptionalsDivider,
          checkoutVoucherComponentDivider, crowdBenefits, occupancyMessage, paymentRedeemComponent,
          rateInfo, scrollContainer, upsellingAddExtrasModule, upsellingModule, voucherComponent,
          voucherDynamicMessage);
    }
    // The label and this local share the name missingId without conflict, because Java keeps
    // labels and variables apart. getResourceName turns the numeric ID into its package:type/entry
    // name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than return null, which matches its @NonNull result; callers that
    // must survive a missing view have to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
