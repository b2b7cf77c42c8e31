/*
 * Holds typed references to the views of the registration offer detail layout. inflate builds
 * R.layout.activity_registration_offer_detail and passes its root to bind, which can also be
 * called on an existing tree. bind looks up twenty-four child views by id in a fixed order and
 * reuses the root itself as rootLayout. It also wraps the view found under R.id.toolbar in a
 * nested ToolbarBinding instead of storing the view. The first lookup that fails ends bind with an
 * exception, so a returned instance has no null field.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomInputLayout;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class ActivityRegistrationOfferDetailBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the same object as the public rootLayout field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView bookingAndTravelDatesTextView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout explainComponentLinearLayout;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view-based layout; the binding only
   * exposes it and sets no content itself.
   */
  @NonNull
  public final ComposeView explainTextComposeContainer;

  @NonNull
  public final CustomTextView explainTitleRegisterOfferTextView;

  @NonNull
  public final ConstraintLayout galleryContainer;

  @NonNull
  public final LinearLayout includesComponentLinearLayout;

  @NonNull
  public final ComposeView includesComposeContainer;

  @NonNull
  public final TextView includesTitleTextView;

  /**
   * Found under the id R.id.join_now_container. The field name is the camel-case form of that id,
   * as with rewardsLoyaltyNumber, rewardsMemberName and userJoinedContainer.
   */
  @NonNull
  public final LinearLayout joinNowContainer;

  @NonNull
  public final CustomTextView joinNowRegisterOffer;

  @NonNull
  public final CustomButton registerOfferButton;

  @NonNull
  public final CustomInputLayout registerOfferEmail;

  @NonNull
  public final CustomTextView registerOfferSubtitle;

  @NonNull
  public final TabLayout registerOfferTabLayout;

  @NonNull
  public final CustomTextView registerOfferTitle;

  @NonNull
  public final ViewPager registerOfferViewPager;

  @NonNull
  public final TextView rewardsLoyaltyNumber;

  @NonNull
  public final TextView rewardsMemberName;

  /**
   * Not looked up: bind casts the root view itself into this field, so it and getRoot() return the
   * same object.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final CustomTextView termsAndConditionsTextView;

  /**
   * Holds the result of ToolbarBinding.bind on the view found under R.id.toolbar, not that view
   * itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout userJoinedContainer;

  @NonNull
  public final NestedScrollView wrapperScrollView;

  /**
   * Private; bind is its only caller and passes every argument non-null, with rootView and
   * rootLayout being the same object.
   */
  private ActivityRegistrationOfferDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView bookingAndTravelDatesTextView,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout explainComponentLinearLayout,
      @NonNull ComposeView explainTextComposeContainer,
      @NonNull CustomTextView explainTitleRegisterOfferTextView,
      @NonNull ConstraintLayout galleryContainer,
      @NonNull LinearLayout includesComponentLinearLayout,
      @NonNull ComposeView includesComposeContainer, @NonNull TextView includesTitleTextView,
      @NonNull LinearLayout joinNowContainer, @NonNull CustomTextView joinNowRegisterOffer,
      @NonNull CustomButton registerOfferButton, @NonNull CustomInputLayout registerOfferEmail,
      @NonNull CustomTextView registerOfferSubtitle, @NonNull TabLayout registerOfferTabLayout,
      @NonNull CustomTextView registerOfferTitle, @NonNull ViewPager registerOfferViewPager,
      @NonNull TextView rewardsLoyaltyNumber, @NonNull TextView rewardsMemberName,
      @NonNull CoordinatorLayout rootLayout, @NonNull CustomTextView termsAndConditionsTextView,
      @NonNull ToolbarBinding toolbar, @NonNull LinearLayout userJoinedContainer,
      @NonNull NestedScrollView wrapperScrollView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bookingAndTravelDatesTextView = bookingAndTravelDatesTextView;
    this.collapsingToolbar = collapsingToolbar;
    this.explainComponentLinearLayout = explainComponentLinearLayout;
    this.explainTextComposeContainer = explainTextComposeContainer;
    this.explainTitleRegisterOfferTextView = explainTitleRegisterOfferTextView;
    this.galleryContainer = galleryContainer;
    this.includesComponentLinearLayout = includesComponentLinearLayout;
    this.includesComposeContainer = includesComposeContainer;
    this.includesTitleTextView = includesTitleTextView;
    this.joinNowContainer = joinNowContainer;
    this.joinNowRegisterOffer = joinNowRegisterOffer;
    this.registerOfferButton = registerOfferButton;
    this.registerOfferEmail = registerOfferEmail;
    this.registerOfferSubtitle = registerOfferSubtitle;
    this.registerOfferTabLayout = registerOfferTabLayout;
    this.registerOfferTitle = registerOfferTitle;
    this.registerOfferViewPager = registerOfferViewPager;
    this.rewardsLoyaltyNumber = rewardsLoyaltyNumber;
    this.rewardsMemberName = rewardsMemberName;
    this.rootLayout = rootLayout;
    this.termsAndConditionsTextView = termsAndConditionsTextView;
    this.toolbar = toolbar;
    this.userJoinedContainer = userJoinedContainer;
    this.wrapperScrollView = wrapperScrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationOfferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationOfferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root while attachToRoot stays false. The explicit
    // addView below attaches only on request and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_registration_offer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a CoordinatorLayout containing every id below. The ids are checked in
   * the order written, and the first absent one ends the method with a NullPointerException naming
   * it.
   */
  @NonNull
  public static ActivityRegistrationOfferDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Every break leaves id at the id that just failed. For example, if appBarLayout and the date
    // text view are found but R.id.collapsingToolbar is not, the third lookup breaks and the
    // message names that id. galleryContainer and all later views are then never searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bookingAndTravelDatesTextView;
      TextView bookingAndTravelDatesTextView = ViewBindings.findChildViewById(rootView, id);
      if (bookingAndTravelDatesTextView == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.explainComponentLinearLayout;
      LinearLayout explainComponentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (explainComponentLinearLayout == null) {
        break missingId;
      }

      id = R.id.explainTextComposeContainer;
      ComposeView explainTextComposeContainer = ViewBindings.findChildViewById(rootView, id);
      if (explainTextComposeContainer == null) {
        break missingId;
      }

      id = R.id.explainTitleRegisterOfferTextView;
      CustomTextView explainTitleRegisterOfferTextView = ViewBindings.findChildViewById(rootView, id);
      if (explainTitleRegisterOfferTextView == null) {
        break missingId;
      }

      id = R.id.galleryContainer;
      ConstraintLayout galleryContainer = ViewBindings.findChildViewById(rootView, id);
      if (galleryContainer == null) {
        break missingId;
      }

      id = R.id.includesComponentLinearLayout;
      LinearLayout includesComponentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (includesComponentLinearLayout == null) {
        break missingId;
      }

      id = R.id.includesComposeContainer;
      ComposeView includesComposeContainer = ViewBindings.findChildViewById(rootView, id);
      if (includesComposeContainer == null) {
        break missingId;
      }

      id = R.id.includesTitleTextView;
      TextView includesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (includesTitleTextView == null) {
        break missingId;
      }

      // From here the ids mix snake_case and camelCase, while the Java names are camelCase. To
      // find a view in the layout, search for the id spelling, e.g. join_now_container rather than
      // joinNowContainer.
      id = R.id.join_now_container;
      LinearLayout joinNowContainer = ViewBindings.findChildViewById(rootView, id);
      if (joinNowContainer == null) {
        break missingId;
      }

      id = R.id.joinNowRegisterOffer;
      CustomTextView joinNowRegisterOffer = ViewBindings.findChildViewById(rootView, id);
      if (joinNowRegisterOffer == null) {
        break missingId;
      }

      id = R.id.registerOfferButton;
      CustomButton registerOfferButton = ViewBindings.findChildViewById(rootView, id);
      if (registerOfferButton == null) {
        break missingId;
      }

      id = R.id.registerOfferEmail;
      CustomInputLayout registerOfferEmail = ViewBindings.findChildViewById(rootView, id);
      if (registerOfferEmail == null) {
        break missingId;
      }

      id = R.id.registerOfferSubtitle;
      CustomTextView registerOfferSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (registerOfferSubtitle == null) {
        break missingId;
      }

      id = R.id.registerOfferTabLayout;
      TabLayout registerOfferTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerOfferTabLayout == null) {
        break missingId;
      }

      id = R.id.registerOfferTitle;
      CustomTextView registerOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerOfferTitle == null) {
        break missingId;
      }

      id = R.id.registerOfferViewPager;
      ViewPager registerOfferViewPager = ViewBindings.findChildViewById(rootView, id);
      if (registerOfferViewPager == null) {
        break missingId;
      }

      id = R.id.rewards_loyalty_number;
      TextView rewardsLoyaltyNumber = ViewBindings.findChildViewById(rootView, id);
      if (rewardsLoyaltyNumber == null) {
        break missingId;
      }

      id = R.id.rewards_member_name;
      TextView rewardsMemberName = ViewBindings.findChildViewById(rootView, id);
      if (rewardsMemberName == null) {
        break missingId;
      }

      // This cast sits mid-sequence. A root of another type throws ClassCastException here, before
      // termsAndConditionsTextView and the later views are checked, so no missing-view message is
      // produced for them.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.termsAndConditionsTextView;
      CustomTextView termsAndConditionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as plain View because it is only handed on to ToolbarBinding.bind and is not stored
      // itself.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so ToolbarBinding.bind always receives a view.
      // Nothing here catches what it throws, so any exception from it leaves this method as is.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.user_joined_container;
      LinearLayout userJoinedContainer = ViewBindings.findChildViewById(rootView, id);
      if (userJoinedContainer == null) {
        break missingId;
      }

      id = R.id.wrapperScrollView;
      NestedScrollView wrapperScrollView = ViewBindings.findChildViewById(rootView, id);
      if (wrapperScrollView == null) {
        break missingId;
      }

      // All twenty-four lookups succeeded. The root is cast again here for the rootView argument,
      // and rootLayout from the earlier cast is passed alongside it.
      return new ActivityRegistrationOfferDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          bookingAndTravelDatesTextView, collapsingToolbar, explainComponentLinearLayout,
          explainTextComposeContainer, explainTitleRegisterOfferTextView, galleryContainer,
          includesComponentLinearLayout, includesComposeContainer, includesTitleTextView,
          joinNowContainer, joinNowRegisterOffer, registerOfferButton, registerOfferEmail,
          registerOfferSubtitle, registerOfferTabLayout, registerOfferTitle, registerOfferViewPager,
          rewardsLoyaltyNumber, rewardsMemberName, rootLayout, termsAndConditionsTextView,
          binding_toolbar, userJoinedContainer, wrapperScrollView);
    }
    // getResourceName yields the full name of the id stored at the break, so the message shows a
    // readable resource name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
