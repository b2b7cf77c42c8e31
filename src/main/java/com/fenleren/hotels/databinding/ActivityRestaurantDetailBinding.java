/*
 * Inflates the activity_restaurant_detail layout, whose root is a CoordinatorLayout, and exposes
 * its required child views as typed, final fields. inflate builds the view tree and passes its
 * root to bind, the only caller of the private constructor, so an instance exists only when every
 * lookup has succeeded. bind searches the tree by resource id in field declaration order and
 * throws a NullPointerException naming the first missing id. The toolbar field wraps the included
 * toolbar view in a ToolbarBinding, and rootLayout is the root itself rather than a separate
 * child.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;
import com.fenleren.hotels.common.view.components.HotelHeaderView;
import com.fenleren.hotels.overview.view.HotelCarouselView;

public final class ActivityRestaurantDetailBinding implements ViewBinding {
  /**
   * Root of the view tree and the value of getRoot; bind stores the same object in rootLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomTextView bookATableTextView;

  /**
   * Both FragmentContainerView fields are only containers found by id. Nothing in this class adds
   * a fragment to bookNowFragment or openCalendarPrice.
   */
  @NonNull
  public final FragmentContainerView bookNowFragment;

  @NonNull
  public final TextView countReviewsTextview;

  /**
   * bind only checks that this ComposeView exists; nothing in this class sets its content.
   */
  @NonNull
  public final ComposeView descriptionComposeContainer;

  @NonNull
  public final HotelHeaderView hotelHeaderReviewsView;

  @NonNull
  public final ImageView logoRestaurantImageView;

  @NonNull
  public final TextView mailTextView;

  @NonNull
  public final CustomTextView menuTextView;

  @NonNull
  public final FragmentContainerView openCalendarPrice;

  @NonNull
  public final CustomTextView openingTextView;

  @NonNull
  public final ImageView ratingTripAdvisorImageView;

  @NonNull
  public final ConstraintLayout restaurantDetailContainer;

  @NonNull
  public final HotelCarouselView restaurantHotelCarousel;

  /**
   * Not found by id: bind casts the root to CoordinatorLayout and stores it here, so rootLayout
   * and getRoot() are the same object for every instance.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView scheduleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final NestedScrollView wrapperScrollView;

  private ActivityRestaurantDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomTextView bookATableTextView, @NonNull FragmentContainerView bookNowFragment,
      @NonNull TextView countReviewsTextview, @NonNull ComposeView descriptionComposeContainer,
      @NonNull HotelHeaderView hotelHeaderReviewsView, @NonNull ImageView logoRestaurantImageView,
      @NonNull TextView mailTextView, @NonNull CustomTextView menuTextView,
      @NonNull FragmentContainerView openCalendarPrice, @NonNull CustomTextView openingTextView,
      @NonNull ImageView ratingTripAdvisorImageView,
      @NonNull ConstraintLayout restaurantDetailContainer,
      @NonNull HotelCarouselView restaurantHotelCarousel, @NonNull CoordinatorLayout rootLayout,
      @NonNull TextView scheduleTextView, @NonNull TextView titleTextView,
      @NonNull ToolbarBinding toolbar, @NonNull NestedScrollView wrapperScrollView) {
    this.rootView = rootView;
    this.bookATableTextView = bookATableTextView;
    this.bookNowFragment = bookNowFragment;
    this.countReviewsTextview = countReviewsTextview;
    this.descriptionComposeContainer = descriptionComposeContainer;
    this.hotelHeaderReviewsView = hotelHeaderReviewsView;
    this.logoRestaurantImageView = logoRestaurantImageView;
    this.mailTextView = mailTextView;
    this.menuTextView = menuTextView;
    this.openCalendarPrice = openCalendarPrice;
    this.openingTextView = openingTextView;
    this.ratingTripAdvisorImageView = ratingTripAdvisorImageView;
    this.restaurantDetailContainer = restaurantDetailContainer;
    this.restaurantHotelCarousel = restaurantHotelCarousel;
    this.rootLayout = rootLayout;
    this.scheduleTextView = scheduleTextView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.wrapperScrollView = wrapperScrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent, so the root keeps no parent layout parameters and
   * stays detached.
   */
  @NonNull
  public static ActivityRestaurantDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestaurantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested. The returned view is then
    // the layout's own root, which bind expects, and not the parent.
    View root = inflater.inflate(R.layout.activity_restaurant_detail, parent, false);
    // Attaching needs a non-null parent; with null, addView throws a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required view is looked up under rootView by id, and the method returns only if all are
   * present. If two views are missing, the earlier one in field order is the one reported, because
   * the first failed check breaks out at once.
   */
  @NonNull
  public static ActivityRestaurantDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives every failed lookup one exit to the error path below, with id still
    // set to the id last searched for.
    missingId: {
      id = R.id.bookATableTextView;
      CustomTextView bookATableTextView = ViewBindings.findChildViewById(rootView, id);
      if (bookATableTextView == null) {
        break missingId;
      }

      id = R.id.bookNowFragment;
      FragmentContainerView bookNowFragment = ViewBindings.findChildViewById(rootView, id);
      if (bookNowFragment == null) {
        break missingId;
      }

      id = R.id.countReviewsTextview;
      TextView countReviewsTextview = ViewBindings.findChildViewById(rootView, id);
      if (countReviewsTextview == null) {
        break missingId;
      }

      id = R.id.descriptionComposeContainer;
      ComposeView descriptionComposeContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionComposeContainer == null) {
        break missingId;
      }

      id = R.id.hotelHeaderReviewsView;
      HotelHeaderView hotelHeaderReviewsView = ViewBindings.findChildViewById(rootView, id);
      if (hotelHeaderReviewsView == null) {
        break missingId;
      }

      id = R.id.logoRestaurantImageView;
      ImageView logoRestaurantImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoRestaurantImageView == null) {
        break missingId;
      }

      id = R.id.mailTextView;
      TextView mailTextView = ViewBindings.findChildViewById(rootView, id);
      if (mailTextView == null) {
        break missingId;
      }

      id = R.id.menuTextView;
      CustomTextView menuTextView = ViewBindings.findChildViewById(rootView, id);
      if (menuTextView == null) {
        break missingId;
      }

      id = R.id.openCalendarPrice;
      FragmentContainerView openCalendarPrice = ViewBindings.findChildViewById(rootView, id);
      if (openCalendarPrice == null) {
        break missingId;
      }

      id = R.id.openingTextView;
      CustomTextView openingTextView = ViewBindings.findChildViewById(rootView, id);
      if (openingTextView == null) {
        break missingId;
      }

      id = R.id.ratingTripAdvisorImageView;
      ImageView ratingTripAdvisorImageView = ViewBindings.findChildViewById(rootView, id);
      if (ratingTripAdvisorImageView == null) {
        break missingId;
      }

      id = R.id.restaurantDetailContainer;
      ConstraintLayout restaurantDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDetailContainer == null) {
        break missingId;
      }

      id = R.id.restaurantHotelCarousel;
      HotelCarouselView restaurantHotelCarousel = ViewBindings.findChildViewById(rootView, id);
      if (restaurantHotelCarousel == null) {
        break missingId;
      }

      // No id is assigned here and there is no break. A root that is not a CoordinatorLayout
      // passes the thirteen lookups above, then fails at this cast with a ClassCastException that
      // names no id.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.scheduleTextView;
      TextView scheduleTextView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View, since the field keeps the ToolbarBinding built from it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Lookups after the toolbar still run. If only wrapperScrollView is absent, the toolbar has
      // already been bound, but the method throws and that binding is left unreferenced.
      id = R.id.wrapperScrollView;
      NestedScrollView wrapperScrollView = ViewBindings.findChildViewById(rootView, id);
      if (wrapperScrollView == null) {
        break missingId;
      }

      // Each view argument has passed a null check or is the root itself, matching the @NonNull
      // fields.
      return new ActivityRestaurantDetailBinding((CoordinatorLayout) rootView, bookATableTextView,
          bookNowFragment, countReviewsTextview, descriptionComposeContainer,
          hotelHeaderReviewsView, logoRestaurantImageView, mailTextView, menuTextView,
          openCalendarPrice, openingTextView, ratingTripAdvisorImageView, restaurantDetailContainer,
          restaurantHotelCarousel, rootLayout, scheduleTextView, titleTextView, binding_toolbar,
          wrapperScrollView);
    }
    // Reached only through a break. The name has the form "package:type/entry", for example
    // "com.fenleren.hotels:id/wrapperScrollView" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
