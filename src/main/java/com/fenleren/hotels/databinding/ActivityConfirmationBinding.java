/*
 * Holds typed references to the views of the activity_confirmation layout, so callers skip
 * repeated id lookups and casts. Control enters through inflate, which builds the layout and
 * passes its root to bind, or through bind directly when the layout is already inflated. bind
 * finds each required id beneath the root and wraps included sub-layouts in their own binding
 * classes. It then hands everything to the private constructor in one positional call. If any
 * lookup comes back null, bind stops at that id and throws a NullPointerException naming it, so a
 * binding object only ever exists with every reference filled.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextView;
import com.fenleren.hotels.common.view.components.HotelInfoView;
import com.fenleren.hotels.confirmation.view.SummaryInfoConfirmationView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the constructor is
 * private, so instances come only from bind.
 */
public final class ActivityConfirmationBinding implements ViewBinding {
  /**
   * Same object as rootLayout; kept private and exposed through getRoot with its exact
   * CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final CustomTextView cancelationAndRateDetailTextView;

  @NonNull
  public final ConstraintLayout collapseReservationConstraintLayout;

  /**
   * One of five ComposeView hosts, together with crowdBenefitsConfirmation, headerConfimation,
   * priceExpandableComponent and welcomeRewards; bind only locates them, so their content has to
   * be set by the caller after binding.
   */
  @NonNull
  public final ComposeView confirmationNextTierBanner;

  /**
   * A nested binding for an included sub-layout rather than a view; the views inside it are
   * reached through this object's own fields.
   */
  @NonNull
  public final ConfirmationRoomsExpandableBinding confirmationRooms;

  /**
   * Nested binding as well, built from the view found under R.id.confirmationSnackbarView.
   */
  @NonNull
  public final ViewSnackbarBinding confirmationSnackbarView;

  @NonNull
  public final ComposeView crowdBenefitsConfirmation;

  @NonNull
  public final CustomButton downloadPassBookButton;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final CustomTextView exploreHotelTextView;

  @NonNull
  public final ComposeView headerConfimation;

  @NonNull
  public final ImageView hotelImageView;

  @NonNull
  public final HotelInfoView hotelInfoView;

  @NonNull
  public final TextView hotelNameTextView;

  @NonNull
  public final CustomButton makeAnotherReservationButton;

  @NonNull
  public final CustomButton manageReservationButton;

  @NonNull
  public final ComposeView priceExpandableComponent;

  @NonNull
  public final CustomButton promotionalBannerButton;

  /**
   * Container for the promotional banner; its title, description, image and button are bound as
   * separate fields, each of which bind requires to exist.
   */
  @NonNull
  public final ConstraintLayout promotionalBannerContainer;

  @NonNull
  public final TextView promotionalBannerDescriptionTextView;

  @NonNull
  public final ImageView promotionalBannerImageView;

  @NonNull
  public final TextView promotionalBannerTitleTextView;

  @NonNull
  public final ConstraintLayout radissonBar;

  @NonNull
  public final CustomTextView radissonPointsTextView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final CustomButton savePDFButton;

  @NonNull
  public final CustomButton sendToCalendarButton;

  @NonNull
  public final AppCompatImageView shareByEmailImageView;

  @NonNull
  public final SummaryInfoConfirmationView summaryInfoView;

  @NonNull
  public final CustomButton thirdPartyBannerButton;

  /**
   * Same layout as the promotional banner group: one container plus four separately bound child
   * views.
   */
  @NonNull
  public final ConstraintLayout thirdPartyBannerContainer;

  @NonNull
  public final TextView thirdPartyBannerDescriptionTextView;

  @NonNull
  public final ImageView thirdPartyBannerImageView;

  @NonNull
  public final TextView thirdPartyBannerTitleTextView;

  /**
   * Nested binding wrapping the toolbar view, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ComposeView welcomeRewards;

  @NonNull
  public final ConstraintLayout wrapperEmail;

  @NonNull
  public final ScrollView wrapperScrollView;

  /**
   * Nested binding for the customer details sub-layout; its views are reached through this object.
   */
  @NonNull
  public final ConfirmationCustomerDetailsBinding yourCustomerDetails;

  @NonNull
  public final CustomTextView yourReservationLabel;

  /**
   * Private and positional, with bind as its only caller; seven arguments are CustomButton and
   * several share other types, so a reordered argument list would still compile but wire the wrong
   * view to a field.
   */
  private ActivityConfirmationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView appCompatImageView,
      @NonNull CustomTextView cancelationAndRateDetailTextView,
      @NonNull ConstraintLayout collapseReservationConstraintLayout,
      @NonNull ComposeView confirmationNextTierBanner,
      @NonNull ConfirmationRoomsExpandableBinding confirmationRooms,
      @NonNull ViewSnackbarBinding confirmationSnackbarView,
      @NonNull ComposeView crowdBenefitsConfirmation,
      @NonNull CustomButton downloadPassBookButton, @NonNull TextView emailTextView,
      @NonNull CustomTextView exploreHotelTextView, @NonNull ComposeView headerConfimation,
      @NonNull ImageView hotelImageView, @NonNull HotelInfoView hotelInfoView,
      @NonNull TextView hotelNameTextView, @NonNull CustomButton makeAnotherReservationButton,
      @NonNull CustomButton manageReservationButton, @NonNull ComposeView priceExpandableComponent,
      @NonNull CustomButton promotionalBannerButton,
      @NonNull ConstraintLayout promotionalBannerContainer,
      @NonNull TextView promotionalBannerDescriptionTextView,
      @NonNull ImageView promotionalBannerImageView,
      @NonNull TextView promotionalBannerTitleTextView, @NonNull ConstraintLayout radissonBar,
      @NonNull CustomTextView radissonPointsTextView, @NonNull CoordinatorLayout rootLayout,
      @NonNull CustomButton savePDFButton, @NonNull CustomButton sendToCalendarButton,
      @NonNull AppCompatImageView shareByEmailImageView,
      @NonNull SummaryInfoConfirmationView summaryInfoView,
      @NonNull CustomButton thirdPartyBannerButton,
      @NonNull ConstraintLayout thirdPartyBannerContainer,
      @NonNull TextView thirdPartyBannerDescriptionTextView,
      @NonNull ImageView thirdPartyBannerImageView,
      @NonNull TextView thirdPartyBannerTitleTextView, @NonNull ToolbarBinding toolbar,
      @NonNull ComposeView welcomeRewards, @NonNull ConstraintLayout wrapperEmail,
      @NonNull ScrollView wrapperScrollView,
      @NonNull ConfirmationCustomerDetailsBinding yourCustomerDetails,
      @NonNull CustomTextView yourReservationLabel) {
    // Plain assignments with no checks; the non-null guarantee comes from bind never reaching
    // construction when any lookup fails.
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.cancelationAndRateDetailTextView = cancelationAndRateDetailTextView;
    this.collapseReservationConstraintLayout = collapseReservationConstraintLayout;
    this.confirmationNextTierBanner = confirmationNextTierBanner;
    this.confirmationRooms = confirmationRooms;
    this.confirmationSnackbarView = confirmationSnackbarView;
    this.crowdBenefitsConfirmation = crowdBenefitsConfirmation;
    this.downloadPassBookButton = downloadPassBookButton;
    this.emailTextView = emailTextView;
    this.exploreHotelTextView = exploreHotelTextView;
    this.headerConfimation = headerConfimation;
    this.hotelImageView = hotelImageView;
    this.hotelInfoView = hotelInfoView;
    this.hotelNameTextView = hotelNameTextView;
    this.makeAnotherReservationButton = makeAnotherReservationButton;
    this.manageReservationButton = manageReservationButton;
    this.priceExpandableComponent = priceExpandableComponent;
    this.promotionalBannerButton = promotionalBannerButton;
    this.promotionalBannerContainer = promotionalBannerContainer;
    this.promotionalBannerDescriptionTextView = promotionalBannerDescriptionTextView;
    this.promotionalBannerImageView = promotionalBannerImageView;
    this.promotionalBannerTitleTextView = promotionalBannerTitleTextView;
    this.radissonBar = radissonBar;
    this.radissonPointsTextView = radissonPointsTextView;
    this.rootLayout = rootLayout;
    this.savePDFButton = savePDFButton;
    this.sendToCalendarButton = sendToCalendarButton;
    this.shareByEmailImageView = shareByEmailImageView;
    this.summaryInfoView = summaryInfoView;
    this.thirdPartyBannerButton = thirdPartyBannerButton;
    this.thirdPartyBannerContainer = thirdPartyBannerContainer;
    this.thirdPartyBannerDescriptionTextView = thirdPartyBannerDescriptionTextView;
    this.thirdPartyBannerImageView = thirdPartyBannerImageView;
    this.thirdPartyBannerTitleTextView = thirdPartyBannerTitleTextView;
    this.toolbar = toolbar;
    this.welcomeRewards = welcomeRewards;
    this.wrapperEmail = wrapperEmail;
    this.wrapperScrollView = wrapperScrollView;
    this.yourCustomerDetails = yourCustomerDetails;
    this.yourReservationLabel = yourReservationLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the inflated layout root, typed as CoordinatorLayout rather than plain View.
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns this layout's root rather than parent; a
    // non-null parent still lets the inflater build layout params for the root, and attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.activity_confirmation, parent, false);
    // attachToParent true requires a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view surfaces here as the exception thrown by bind, after the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root already inflated from this layout; rootView must be a CoordinatorLayout or the
   * casts below throw ClassCastException, and every id looked up must exist beneath it.
   */
  @NonNull
  public static ActivityConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block and skips the return, so reaching the code
    // after it means id holds the id of the view that was missing.
    missingId: {
      id = R.id.appCompatImageView;
      // Lookups run in this fixed order and the block exits at the first null; if both
      // appCompatImageView and emailTextView were absent, only appCompatImageView's name would be
      // reported.
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.cancelationAndRateDetailTextView;
      CustomTextView cancelationAndRateDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelationAndRateDetailTextView == null) {
        break missingId;
      }

      id = R.id.collapseReservationConstraintLayout;
      ConstraintLayout collapseReservationConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapseReservationConstraintLayout == null) {
        break missingId;
      }

      id = R.id.confirmationNextTierBanner;
      ComposeView confirmationNextTierBanner = ViewBindings.findChildViewById(rootView, id);
      if (confirmationNextTierBanner == null) {
        break missingId;
      }

      id = R.id.confirmationRooms;
      // Found as a plain View because its typed fields live in a nested binding class rather than
      // here.
      View confirmationRooms = ViewBindings.findChildViewById(rootView, id);
      if (confirmationRooms == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind always receives a real view;
      // anything it throws propagates past this block without going through the id-reporting path.
      ConfirmationRoomsExpandableBinding binding_confirmationRooms = ConfirmationRoomsExpandableBinding.bind(confirmationRooms);

      id = R.id.confirmationSnackbarView;
      View confirmationSnackbarView = ViewBindings.findChildViewById(rootView, id);
      if (confirmationSnackbarView == null) {
        break missingId;
      }
      // Same wrap step as confirmationRooms, applied to the snackbar view.
      ViewSnackbarBinding binding_confirmationSnackbarView = ViewSnackbarBinding.bind(confirmationSnackbarView);

      id = R.id.crowdBenefitsConfirmation;
      ComposeView crowdBenefitsConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (crowdBenefitsConfirmation == null) {
        break missingId;
      }

      id = R.id.downloadPassBookButton;
      CustomButton downloadPassBookButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadPassBookButton == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.exploreHotelTextView;
      CustomTextView exploreHotelTextView = ViewBindings.findChildViewById(rootView, id);
      if (exploreHotelTextView == null) {
        break missingId;
      }

      id = R.id.headerConfimation;
      ComposeView headerConfimation = ViewBindings.findChildViewById(rootView, id);
      if (headerConfimation == null) {
        break missingId;
      }

      id = R.id.hotelImageView;
      ImageView hotelImageView = ViewBindings.findChildViewById(rootView, id);
      if (hotelImageView == null) {
        break missingId;
      }

      id = R.id.hotelInfoView;
      HotelInfoView hotelInfoView = ViewBindings.findChildViewById(rootView, id);
      if (hotelInfoView == null) {
        break missingId;
      }

      id = R.id.hotelNameTextView;
      TextView hotelNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (hotelNameTextView == null) {
        break missingId;
      }

      id = R.id.makeAnotherReservationButton;
      CustomButton makeAnotherReservationButton = ViewBindings.findChildViewById(rootView, id);
      if (makeAnotherReservationButton == null) {
        break missingId;
      }

      id = R.id.manageReservationButton;
      CustomButton manageReservationButton = ViewBindings.findChildViewById(rootView, id);
      if (manageReservationButton == null) {
        break missingId;
      }

      id = R.id.priceExpandableComponent;
      ComposeView priceExpandableComponent = ViewBindings.findChildViewById(rootView, id);
      if (priceExpandableComponent == null) {
        break missingId;
      }

      id = R.id.promotionalBannerButton;
      CustomButton promotionalBannerButton = ViewBindings.findChildViewById(rootView, id);
      if (promotionalBannerButton == null) {
        break missingId;
      }

      id = R.id.promotionalBannerContainer;
      ConstraintLayout promotionalBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (promotionalBannerContainer == null) {
        break missingId;
      }

      id = R.id.promotionalBannerDescriptionTextView;
      TextView promotionalBannerDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (promotionalBannerDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.promotionalBannerImageView;
      ImageView promotionalBannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (promotionalBannerImageView == null) {
        break missingId;
      }

      id = R.id.promotionalBannerTitleTextView;
      TextView promotionalBannerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (promotionalBannerTitleTextView == null) {
        break missingId;
      }

      id = R.id.radissonBar;
      ConstraintLayout radissonBar = ViewBindings.findChildViewById(rootView, id);
      if (radissonBar == null) {
        break missingId;
      }

      id = R.id.radissonPointsTextView;
      CustomTextView radissonPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (radissonPointsTextView == null) {
        break missingId;
      }

      // No lookup and no change to id: the root itself fills rootLayout, so this step cannot take
      // the missing-view path; a root that isn't a CoordinatorLayout throws ClassCastException
      // here instead.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.savePDFButton;
      CustomButton savePDFButton = ViewBindings.findChildViewById(rootView, id);
      if (savePDFButton == null) {
        break missingId;
      }

      id = R.id.sendToCalendarButton;
      CustomButton sendToCalendarButton = ViewBindings.findChildViewById(rootView, id);
      if (sendToCalendarButton == null) {
        break missingId;
      }

      id = R.id.shareByEmailImageView;
      AppCompatImageView shareByEmailImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareByEmailImageView == null) {
        break missingId;
      }

      id = R.id.summaryInfoView;
      SummaryInfoConfirmationView summaryInfoView = ViewBindings.findChildViewById(rootView, id);
      if (summaryInfoView == null) {
        break missingId;
      }

      id = R.id.thirdPartyBannerButton;
      CustomButton thirdPartyBannerButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyBannerButton == null) {
        break missingId;
      }

      id = R.id.thirdPartyBannerContainer;
      ConstraintLayout thirdPartyBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyBannerContainer == null) {
        break missingId;
      }

      id = R.id.thirdPartyBannerDescriptionTextView;
      TextView thirdPartyBannerDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyBannerDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.thirdPartyBannerImageView;
      ImageView thirdPartyBannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyBannerImageView == null) {
        break missingId;
      }

      id = R.id.thirdPartyBannerTitleTextView;
      TextView thirdPartyBannerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyBannerTitleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wraps the found toolbar view; only the binding, not the raw view, is passed to the
      // constructor.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.welcomeRewards;
      ComposeView welcomeRewards = ViewBindings.findChildViewById(rootView, id);
      if (welcomeRewards == null) {
        break missingId;
      }

      id = R.id.wrapperEmail;
      ConstraintLayout wrapperEmail = ViewBindings.findChildViewById(rootView, id);
      if (wrapperEmail == null) {
        break missingId;
      }

      id = R.id.wrapperScrollView;
      ScrollView wrapperScrollView = ViewBindings.findChildViewById(rootView, id);
      if (wrapperScrollView == null) {
        break missingId;
      }

      id = R.id.yourCustomerDetails;
      View yourCustomerDetails = ViewBindings.findChildViewById(rootView, id);
      if (yourCustomerDetails == null) {
        break missingId;
      }
      // Last nested binding; like the others it is built only after its view is confirmed present.
      ConfirmationCustomerDetailsBinding binding_yourCustomerDetails = ConfirmationCustomerDetailsBinding.bind(yourCustomerDetails);

      id = R.id.yourReservationLabel;
      CustomTextView yourReservationLabel = ViewBindings.findChildViewById(rootView, id);
      if (yourReservationLabel == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and rootLayout end up as the same object;
      // the argument order must mirror the constructor's parameter list exactly.
      return new ActivityConfirmationBinding((CoordinatorLayout) rootView, appCompatImageView,
          cancelationAndRateDetailTextView, collapseReservationConstraintLayout,
          confirmationNextTierBanner, binding_confirmationRooms, binding_confirmationSnackbarView,
          crowdBenefitsConfirmation, downloadPassBookButton, emailTextView, exploreHotelTextView,
          headerConfimation, hotelImageView, hotelInfoView, hotelNameTextView,
          makeAnotherReservationButton, manageReservationButton, priceExpandableComponent,
          promotionalBannerButton, promotionalBannerContainer,
          promotionalBannerDescriptionTextView, promotionalBannerImageView,
          promotionalBannerTitleTextView, radissonBar, radissonPointsTextView, rootLayout,
          savePDFButton, sendToCalendarButton, shareByEmailImageView, summaryInfoView,
          thirdPartyBannerButton, thirdPartyBannerContainer, thirdPartyBannerDescriptionTextView,
          thirdPartyBannerImageView, thirdPartyBannerTitleTextView, binding_toolbar, welcomeRewards,
          wrapperEmail, wrapperScrollView, binding_yourCustomerDetails, yourReservationLabel);
    }
    // getResourceName turns the numeric id into its full resource name (package:type/entry), which
    // makes the message readable where the raw integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the missing view named, instead of leaving a null field to fail
    // later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
