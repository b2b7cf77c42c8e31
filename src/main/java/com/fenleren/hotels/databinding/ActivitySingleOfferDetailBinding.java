/*
 * Wraps the inflated activity_single_offer_detail layout and holds a typed reference to each of
 * its required views, so callers use fields instead of repeated lookups. Callers get an instance
 * from inflate, which inflates the layout and then delegates to bind, or by calling bind directly
 * on a view tree that is already inflated. bind looks up every ID in a fixed order. It either
 * returns a fully populated binding or throws an exception naming the first ID it could not find,
 * so no field is ever left null. The toolbar is kept as a nested ToolbarBinding, and getRoot
 * exposes the CoordinatorLayout at the top of the tree.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

/**
 * The constructor is private, so instances come only from the static inflate and bind methods;
 * every field is final and set once.
 */
public final class ActivitySingleOfferDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree; it is private and reached only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView bookingAndTravelDatesTextView;

  @NonNull
  public final FrameLayout bookingWidgetContainer;

  @NonNull
  public final TextView calloutDescription;

  @NonNull
  public final TextView calloutTitle;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Hosts Jetpack Compose content inside this view-based layout; it shows nothing until content is
   * set on it.
   */
  @NonNull
  public final ComposeView explainTextComposeContainer;

  @NonNull
  public final ConstraintLayout galleryContainer;

  @NonNull
  public final ImageView hotelBrandImageView;

  @NonNull
  public final TextView hotelNameTextView;

  @NonNull
  public final LinearLayout includesComponentLinearLayout;

  @NonNull
  public final ComposeView includesComposeContainer;

  @NonNull
  public final TextView includesTitleTextView;

  @NonNull
  public final CustomTextView labelOfferValid;

  @NonNull
  public final TextView offerPriceTextView;

  @NonNull
  public final LinearLayout relatedOffersContainer;

  @NonNull
  public final RecyclerView relatedOffersRecyclerView;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for it, so this
   * public field and getRoot return one instance.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TabLayout singleOfferTabLayout;

  @NonNull
  public final CustomTextView singleOfferTitle;

  @NonNull
  public final ViewPager singleOfferViewPager;

  @NonNull
  public final CustomTextView termsAndConditionsTextView;

  /**
   * Nested binding built by ToolbarBinding.bind from the view found under R.id.toolbar, so the
   * toolbar's contents are reached through that binding's own members.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final NestedScrollView wrapperScrollView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * when it is stored.
   */
  private ActivitySingleOfferDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView bookingAndTravelDatesTextView,
      @NonNull FrameLayout bookingWidgetContainer, @NonNull TextView calloutDescription,
      @NonNull TextView calloutTitle, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ComposeView explainTextComposeContainer,
      @NonNull ConstraintLayout galleryContainer, @NonNull ImageView hotelBrandImageView,
      @NonNull TextView hotelNameTextView, @NonNull LinearLayout includesComponentLinearLayout,
      @NonNull ComposeView includesComposeContainer, @NonNull TextView includesTitleTextView,
      @NonNull CustomTextView labelOfferValid, @NonNull TextView offerPriceTextView,
      @NonNull LinearLayout relatedOffersContainer, @NonNull RecyclerView relatedOffersRecyclerView,
      @NonNull CoordinatorLayout rootLayout, @NonNull TabLayout singleOfferTabLayout,
      @NonNull CustomTextView singleOfferTitle, @NonNull ViewPager singleOfferViewPager,
      @NonNull CustomTextView termsAndConditionsTextView, @NonNull ToolbarBinding toolbar,
      @NonNull NestedScrollView wrapperScrollView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bookingAndTravelDatesTextView = bookingAndTravelDatesTextView;
    this.bookingWidgetContainer = bookingWidgetContainer;
    this.calloutDescription = calloutDescription;
    this.calloutTitle = calloutTitle;
    this.collapsingToolbar = collapsingToolbar;
    this.explainTextComposeContainer = explainTextComposeContainer;
    this.galleryContainer = galleryContainer;
    this.hotelBrandImageView = hotelBrandImageView;
    this.hotelNameTextView = hotelNameTextView;
    this.includesComponentLinearLayout = includesComponentLinearLayout;
    this.includesComposeContainer = includesComposeContainer;
    this.includesTitleTextView = includesTitleTextView;
    this.labelOfferValid = labelOfferValid;
    this.offerPriceTextView = offerPriceTextView;
    this.relatedOffersContainer = relatedOffersContainer;
    this.relatedOffersRecyclerView = relatedOffersRecyclerView;
    this.rootLayout = rootLayout;
    this.singleOfferTabLayout = singleOfferTabLayout;
    this.singleOfferTitle = singleOfferTitle;
    this.singleOfferViewPager = singleOfferViewPager;
    this.termsAndConditionsTextView = termsAndConditionsTextView;
    this.toolbar = toolbar;
    this.wrapperScrollView = wrapperScrollView;
  }

  /**
   * Narrows the interface's View return type to CoordinatorLayout, so callers can use it without a
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivitySingleOfferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it is then used for addView.
   */
  @NonNull
  public static ActivitySingleOfferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent but leaves attaching to the step below. inflate therefore returns the layout's own
    // root rather than parent, and bind needs that root to find its views and cast it.
    View root = inflater.inflate(R.layout.activity_single_offer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose top view is a CoordinatorLayout containing every required ID.
   * A missing ID breaks out to the NullPointerException at the end, and a root of another type
   * fails the cast further down with ClassCastException.
   */
  @NonNull
  public static ActivitySingleOfferDetailBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break out of the block it still names the
    // view that was not found.
    int id;
    // Labeled block: any failed lookup breaks out of it to the error path below, and full success
    // returns from inside, so the code after the block runs only on failure.
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if calloutTitle is
      // absent, id holds R.id.calloutTitle at the break and none of the later IDs are checked.
      id = R.id.appBarLayout;
      // ViewBindings.findChildViewById searches the root's children and their descendants but not
      // the root itself, returning null when nothing matches; a match of another class fails the
      // assignment with ClassCastException.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bookingAndTravelDatesTextView;
      TextView bookingAndTravelDatesTextView = ViewBindings.findChildViewById(rootView, id);
      if (bookingAndTravelDatesTextView == null) {
        break missingId;
      }

      id = R.id.bookingWidgetContainer;
      FrameLayout bookingWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookingWidgetContainer == null) {
        break missingId;
      }

      id = R.id.calloutDescription;
      TextView calloutDescription = ViewBindings.findChildViewById(rootView, id);
      if (calloutDescription == null) {
        break missingId;
      }

      id = R.id.calloutTitle;
      TextView calloutTitle = ViewBindings.findChildViewById(rootView, id);
      if (calloutTitle == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.explainTextComposeContainer;
      ComposeView explainTextComposeContainer = ViewBindings.findChildViewById(rootView, id);
      if (explainTextComposeContainer == null) {
        break missingId;
      }

      id = R.id.galleryContainer;
      ConstraintLayout galleryContainer = ViewBindings.findChildViewById(rootView, id);
      if (galleryContainer == null) {
        break missingId;
      }

      id = R.id.hotelBrandImageView;
      ImageView hotelBrandImageView = ViewBindings.findChildViewById(rootView, id);
      if (hotelBrandImageView == null) {
        break missingId;
      }

      id = R.id.hotelNameTextView;
      TextView hotelNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (hotelNameTextView == null) {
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

      id = R.id.labelOfferValid;
      CustomTextView labelOfferValid = ViewBindings.findChildViewById(rootView, id);
      if (labelOfferValid == null) {
        break missingId;
      }

      id = R.id.offerPriceTextView;
      TextView offerPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceTextView == null) {
        break missingId;
      }

      id = R.id.relatedOffersContainer;
      LinearLayout relatedOffersContainer = ViewBindings.findChildViewById(rootView, id);
      if (relatedOffersContainer == null) {
        break missingId;
      }

      id = R.id.relatedOffersRecyclerView;
      RecyclerView relatedOffersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (relatedOffersRecyclerView == null) {
        break missingId;
      }

      // The root itself fills rootLayout with no lookup, because findChildViewById searches only
      // below the root and could not return it.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.singleOfferTabLayout;
      TabLayout singleOfferTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleOfferTabLayout == null) {
        break missingId;
      }

      id = R.id.singleOfferTitle;
      CustomTextView singleOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (singleOfferTitle == null) {
        break missingId;
      }

      id = R.id.singleOfferViewPager;
      ViewPager singleOfferViewPager = ViewBindings.findChildViewById(rootView, id);
      if (singleOfferViewPager == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsTextView;
      CustomTextView termsAndConditionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because only its presence is checked here; its contents are handled
      // by ToolbarBinding.bind on the next line.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.wrapperScrollView;
      NestedScrollView wrapperScrollView = ViewBindings.findChildViewById(rootView, id);
      if (wrapperScrollView == null) {
        break missingId;
      }

      // rootView is cast again here, which is the same cast already done for rootLayout, so both
      // constructor arguments refer to one object.
      return new ActivitySingleOfferDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          bookingAndTravelDatesTextView, bookingWidgetContainer, calloutDescription, calloutTitle,
          collapsingToolbar, explainTextComposeContainer, galleryContainer, hotelBrandImageView,
          hotelNameTextView, includesComponentLinearLayout, includesComposeContainer,
          includesTitleTextView, labelOfferValid, offerPriceTextView, relatedOffersContainer,
          relatedOffersRecyclerView, rootLayout, singleOfferTabLayout, singleOfferTitle,
          singleOfferViewPager, termsAndConditionsTextView, binding_toolbar, wrapperScrollView);
    }
    // Converts the numeric ID into its resource name for the message, e.g.
    // "com.fenleren.hotels:id/calloutTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported, so a layout that lacks several views shows them one
    // failure at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
