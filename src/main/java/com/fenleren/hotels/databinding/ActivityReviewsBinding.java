/*
 * Holds typed references to the views of the reviews screen layout, so callers reach them as
 * fields instead of looking each one up by ID. Either inflate overload builds the layout and
 * passes its root to bind, which can also be called on a view inflated elsewhere. bind searches
 * the tree for each required ID in a fixed order and hands the results to the private constructor.
 * It stops at the first absent view and throws, so a binding object exists only when every field
 * is filled. The root and the toolbar are special cases: the root is cast rather than searched,
 * and the toolbar is wrapped in its own nested binding.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;
import com.fenleren.hotels.common.view.components.HotelHeaderView;
import com.fenleren.hotels.overview.view.HotelCarouselView;
import com.fenleren.hotels.reviews.view.TravelerRatingSummaryCustomView;
import com.fenleren.hotels.reviews.view.TravelerRatingsView;
import com.fenleren.hotels.reviews.view.TravelerTypeCustomView;

/**
 * The references never change after construction, because every field is final and is assigned
 * once by the constructor, which only bind calls; the views they point to remain ordinary mutable
 * views.
 */
public final class ActivityReviewsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which satisfies the ViewBinding contract; it is the
   * same object that containerReviews holds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView bookNowFragment;

  /**
   * Not found by ID: bind fills this with the root view itself, so containerReviews == getRoot()
   * always holds and changing one changes the other.
   */
  @NonNull
  public final LinearLayout containerReviews;

  @NonNull
  public final TextView countReviewsTextview;

  @NonNull
  public final ConstraintLayout filtersContainer;

  @NonNull
  public final HotelHeaderView hotelHeaderReviewsView;

  @NonNull
  public final RecyclerView individualGuestRecyclerView;

  @NonNull
  public final FragmentContainerView openCalendarPrice;

  @NonNull
  public final TextView rankedReviewTextview;

  @NonNull
  public final ImageView ratingTripAdvisorImageView;

  @NonNull
  public final NestedScrollView reviewNestedScrollView;

  @NonNull
  public final RecyclerView reviewsAwardRecyclerView;

  @NonNull
  public final HotelCarouselView reviewsHotelCarousel;

  @NonNull
  public final LinearLayout reviewsLayout;

  @NonNull
  public final CustomTextView titleAwardsLabel;

  /**
   * Unlike the other fields, this is a nested binding for an included layout, not a view; reach
   * the toolbar's own views through it, and use its getRoot() for the included view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final CustomTextView travelerFiltersHeaderTextView;

  @NonNull
  public final LinearLayout travelerFiltersLanguageContainerView;

  @NonNull
  public final Spinner travelerFiltersLanguageSpinner;

  @NonNull
  public final CustomTextView travelerFiltersLanguageTextView;

  @NonNull
  public final LinearLayout travelerFiltersSortContainerView;

  @NonNull
  public final Spinner travelerFiltersSortSpinner;

  @NonNull
  public final CustomTextView travelerFiltersSortTextView;

  @NonNull
  public final CustomTextView travelerRatingHeaderTextView;

  @NonNull
  public final TravelerRatingSummaryCustomView travelerRatingSummaryContainerView;

  @NonNull
  public final CustomTextView travelerRatingSummaryHeaderTextView;

  @NonNull
  public final TravelerRatingsView travelerRatingsView;

  @NonNull
  public final TravelerTypeCustomView travelerTypeContainerView;

  @NonNull
  public final CustomTextView travelerTypeRatingHeaderTextView;

  /**
   * Performs no checks of its own; bind has already rejected any missing view before calling this,
   * so every argument is non-null when it arrives.
   */
  private ActivityReviewsBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView bookNowFragment, @NonNull LinearLayout containerReviews,
      @NonNull TextView countReviewsTextview, @NonNull ConstraintLayout filtersContainer,
      @NonNull HotelHeaderView hotelHeaderReviewsView,
      @NonNull RecyclerView individualGuestRecyclerView,
      @NonNull FragmentContainerView openCalendarPrice, @NonNull TextView rankedReviewTextview,
      @NonNull ImageView ratingTripAdvisorImageView, @NonNull NestedScrollView reviewNestedScrollView,
      @NonNull RecyclerView reviewsAwardRecyclerView,
      @NonNull HotelCarouselView reviewsHotelCarousel, @NonNull LinearLayout reviewsLayout,
      @NonNull CustomTextView titleAwardsLabel, @NonNull ToolbarBinding toolbar,
      @NonNull CustomTextView travelerFiltersHeaderTextView,
      @NonNull LinearLayout travelerFiltersLanguageContainerView,
      @NonNull Spinner travelerFiltersLanguageSpinner,
      @NonNull CustomTextView travelerFiltersLanguageTextView,
      @NonNull LinearLayout travelerFiltersSortContainerView,
      @NonNull Spinner travelerFiltersSortSpinner,
      @NonNull CustomTextView travelerFiltersSortTextView,
      @NonNull CustomTextView travelerRatingHeaderTextView,
      @NonNull TravelerRatingSummaryCustomView travelerRatingSummaryContainerView,
      @NonNull CustomTextView travelerRatingSummaryHeaderTextView,
      @NonNull TravelerRatingsView travelerRatingsView,
      @NonNull TravelerTypeCustomView travelerTypeContainerView,
      @NonNull CustomTextView travelerTypeRatingHeaderTextView) {
    // Assignment order has no effect, since each field is independent; only the argument order
    // must match the parameter list, because several parameters share a type and a swap would
    // compile silently.
    this.rootView = rootView;
    this.bookNowFragment = bookNowFragment;
    this.containerReviews = containerReviews;
    this.countReviewsTextview = countReviewsTextview;
    this.filtersContainer = filtersContainer;
    this.hotelHeaderReviewsView = hotelHeaderReviewsView;
    this.individualGuestRecyclerView = individualGuestRecyclerView;
    this.openCalendarPrice = openCalendarPrice;
    this.rankedReviewTextview = rankedReviewTextview;
    this.ratingTripAdvisorImageView = ratingTripAdvisorImageView;
    this.reviewNestedScrollView = reviewNestedScrollView;
    this.reviewsAwardRecyclerView = reviewsAwardRecyclerView;
    this.reviewsHotelCarousel = reviewsHotelCarousel;
    this.reviewsLayout = reviewsLayout;
    this.titleAwardsLabel = titleAwardsLabel;
    this.toolbar = toolbar;
    this.travelerFiltersHeaderTextView = travelerFiltersHeaderTextView;
    this.travelerFiltersLanguageContainerView = travelerFiltersLanguageContainerView;
    this.travelerFiltersLanguageSpinner = travelerFiltersLanguageSpinner;
    this.travelerFiltersLanguageTextView = travelerFiltersLanguageTextView;
    this.travelerFiltersSortContainerView = travelerFiltersSortContainerView;
    this.travelerFiltersSortSpinner = travelerFiltersSortSpinner;
    this.travelerFiltersSortTextView = travelerFiltersSortTextView;
    this.travelerRatingHeaderTextView = travelerRatingHeaderTextView;
    this.travelerRatingSummaryContainerView = travelerRatingSummaryContainerView;
    this.travelerRatingSummaryHeaderTextView = travelerRatingSummaryHeaderTextView;
    this.travelerRatingsView = travelerRatingsView;
    this.travelerTypeContainerView = travelerTypeContainerView;
    this.travelerTypeRatingHeaderTextView = travelerTypeRatingHeaderTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the layout's top-level LinearLayout, which is what a caller passes to setContentView
    // or adds to a container.
    return rootView;
  }

  @NonNull
  public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root receives no layout params from a container, so its
    // layout_* attributes are not applied; use the three-argument form when the view will sit in a
    // known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested, because
    // LayoutInflater returns the parent rather than the new view when it attaches, and bind needs
    // the layout's own root. The parent is still passed so the root gets layout params that suit
    // it.
    View root = inflater.inflate(R.layout.activity_reviews, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here; with
    // false, parent may be null and is used only for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view surfaces here as the exception thrown by bind, after the view has
    // possibly already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityReviewsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by resource name.
    int id;
    // The labeled block acts as a single exit for every failed lookup: each break skips the rest
    // of the block, including the return, and lands on the error path below with id still holding
    // the ID that was not found.
    missingId: {
      // Lookups run in this order, so when several views are absent only the first in this
      // sequence is reported; for example, if both filtersContainer and toolbar were absent, the
      // message would name filtersContainer.
      id = R.id.bookNowFragment;
      FragmentContainerView bookNowFragment =
          ViewBindings.findChildViewById(rootView, R.id.bookNowFragment);
      if (bookNowFragment == null) {
        break missingId;
      }

      // The root is cast directly instead of searched for, because the lookup only inspects
      // descendants of rootView; the cast throws ClassCastException if the layout's root is not a
      // LinearLayout.
      LinearLayout containerReviews = (LinearLayout) rootView;

      id = R.id.countReviewsTextview;
      TextView countReviewsTextview = ViewBindings.findChildViewById(rootView, R.id.countReviewsTextview);
      if (countReviewsTextview == null) {
        break missingId;
      }

      id = R.id.filtersContainer;
      ConstraintLayout filtersContainer = ViewBindings.findChildViewById(rootView, R.id.filtersContainer);
      if (filtersContainer == null) {
        break missingId;
      }

      id = R.id.hotelHeaderReviewsView;
      HotelHeaderView hotelHeaderReviewsView = ViewBindings.findChildViewById(rootView, R.id.hotelHeaderReviewsView);
      if (hotelHeaderReviewsView == null) {
        break missingId;
      }

      id = R.id.individualGuestRecyclerView;
      RecyclerView individualGuestRecyclerView = ViewBindings.findChildViewById(rootView, R.id.individualGuestRecyclerView);
      if (individualGuestRecyclerView == null) {
        break missingId;
      }

      id = R.id.openCalendarPrice;
      FragmentContainerView openCalendarPrice = ViewBindings.findChildViewById(rootView, R.id.openCalendarPrice);
      if (openCalendarPrice == null) {
        break missingId;
      }

      id = R.id.rankedReviewTextview;
      TextView rankedReviewTextview = ViewBindings.findChildViewById(rootView, R.id.rankedReviewTextview);
      if (rankedReviewTextview == null) {
        break missingId;
      }

      id = R.id.ratingTripAdvisorImageView;
      ImageView ratingTripAdvisorImageView = ViewBindings.findChildViewById(rootView, R.id.ratingTripAdvisorImageView);
      if (ratingTripAdvisorImageView == null) {
        break missingId;
      }

      id = R.id.reviewNestedScrollView;
      NestedScrollView reviewNestedScrollView = ViewBindings.findChildViewById(rootView, R.id.reviewNestedScrollView);
      if (reviewNestedScrollView == null) {
        break missingId;
      }

      id = R.id.reviewsAwardRecyclerView;
      RecyclerView reviewsAwardRecyclerView = ViewBindings.findChildViewById(rootView, R.id.reviewsAwardRecyclerView);
      if (reviewsAwardRecyclerView == null) {
        break missingId;
      }

      id = R.id.reviewsHotelCarousel;
      HotelCarouselView reviewsHotelCarousel = ViewBindings.findChildViewById(rootView, R.id.reviewsHotelCarousel);
      if (reviewsHotelCarousel == null) {
        break missingId;
      }

      id = R.id.reviewsLayout;
      LinearLayout reviewsLayout = ViewBindings.findChildViewById(rootView, R.id.reviewsLayout);
      if (reviewsLayout == null) {
        break missingId;
      }

      id = R.id.titleAwardsLabel;
      CustomTextView titleAwardsLabel = ViewBindings.findChildViewById(rootView, R.id.titleAwardsLabel);
      if (titleAwardsLabel == null) {
        break missingId;
      }

      // Fetched as a plain View because the ID belongs to an included layout whose concrete root
      // type is left to that layout's own binding.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind performs its own required-view checks on the included layout, so a
      // view missing inside the toolbar throws from that call, naming the ID missing there rather
      // than an ID from this layout.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // From here on, each lookup follows the same pattern: record the ID, search the tree, and
      // break out when the result is null. A view that exists under the ID but has an incompatible
      // type fails at its assignment with ClassCastException rather than going through this path.
      id = R.id.travelerFiltersHeaderTextView;
      CustomTextView travelerFiltersHeaderTextView = ViewBindings.findChildViewById(rootView, R.id.travelerFiltersHeaderTextView);
      if (travelerFiltersHeaderTextView == null) {
        break missingId;
      }

      id = R.id.travelerFiltersLanguageContainerView;
      LinearLayout travelerFiltersLanguageContainerView = ViewBindings.findChildViewById(rootView, R.id.travelerFiltersLanguageContainerView);
      if (travelerFiltersLanguageContainerView == null) {
        break missingId;
      }

      id = R.id.travelerFiltersLanguageSpinner;
      Spinner travelerFiltersLanguageSpinner = ViewBindings.findChildViewById(rootView, R.id.travelerFiltersLanguageSpinner);
      if (travelerFiltersLanguageSpinner == null) {
        break missingId;
      }

      id = R.id.travelerFiltersLanguageTextView;
      CustomTextView travelerFiltersLanguageTextView = ViewBindings.findChildViewById(rootView, R.id.travelerFiltersLanguageTextView);
      if (travelerFiltersLanguageTextView == null) {
        break missingId;
      }

      id = R.id.travelerFiltersSortContainerView;
      LinearLayout travelerFiltersSortContainerView = ViewBindings.findChildViewById(rootView, R.id.travelerFiltersSortContainerView);
      if (travelerFiltersSortContainerView == null) {
        break missingId;
      }

      id = R.id.travelerFiltersSortSpinner;
      Spinner travelerFiltersSortSpinner = ViewBindings.findChildViewById(rootView, R.id.travelerFiltersSortSpinner);
      if (travelerFiltersSortSpinner == null) {
        break missingId;
      }

      id = R.id.travelerFiltersSortTextView;
      CustomTextView travelerFiltersSortTextView = ViewBindings.findChildViewById(rootView, R.id.travelerFiltersSortTextView);
      if (travelerFiltersSortTextView == null) {
        break missingId;
      }

      id = R.id.travelerRatingHeaderTextView;
      CustomTextView travelerRatingHeaderTextView = ViewBindings.findChildViewById(rootView, R.id.travelerRatingHeaderTextView);
      if (travelerRatingHeaderTextView == null) {
        break missingId;
      }

      id = R.id.travelerRatingSummaryContainerView;
      TravelerRatingSummaryCustomView travelerRatingSummaryContainerView = ViewBindings.findChildViewById(rootView, R.id.travelerRatingSummaryContainerView);
      if (travelerRatingSummaryContainerView == null) {
        break missingId;
      }

      id = R.id.travelerRatingSummaryHeaderTextView;
      CustomTextView travelerRatingSummaryHeaderTextView = ViewBindings.findChildViewById(rootView, R.id.travelerRatingSummaryHeaderTextView);
      if (travelerRatingSummaryHeaderTextView == null) {
        break missingId;
      }

      id = R.id.travelerRatingsView;
      TravelerRatingsView travelerRatingsView = ViewBindings.findChildViewById(rootView, R.id.travelerRatingsView);
      if (travelerRatingsView == null) {
        break missingId;
      }

      id = R.id.travelerTypeContainerView;
      TravelerTypeCustomView travelerTypeContainerView = ViewBindings.findChildViewById(rootView, R.id.travelerTypeContainerView);
      if (travelerTypeContainerView == null) {
        break missingId;
      }

      // Last required lookup; reaching the statement after this check means every earlier search
      // succeeded.
      id = R.id.travelerTypeRatingHeaderTextView;
      CustomTextView travelerTypeRatingHeaderTextView = ViewBindings.findChildViewById(rootView, R.id.travelerTypeRatingHeaderTextView);
      if (travelerTypeRatingHeaderTextView == null) {
        break missingId;
      }

      // The root is cast again here, even though containerReviews already holds it, because the
      // constructor's first parameter is the private root field, and both parameters end up
      // referring to the same LinearLayout.
      return new ActivityReviewsBinding((LinearLayout) rootView, bookNowFragment,
          containerReviews, countReviewsTextview, filtersContainer, hotelHeaderReviewsView,
          individualGuestRecyclerView, openCalendarPrice, rankedReviewTextview,
          ratingTripAdvisorImageView, reviewNestedScrollView, reviewsAwardRecyclerView,
          reviewsHotelCarousel, reviewsLayout, titleAwardsLabel, binding_toolbar,
          travelerFiltersHeaderTextView, travelerFiltersLanguageContainerView,
          travelerFiltersLanguageSpinner, travelerFiltersLanguageTextView,
          travelerFiltersSortContainerView, travelerFiltersSortSpinner,
          travelerFiltersSortTextView, travelerRatingHeaderTextView,
          travelerRatingSummaryContainerView, travelerRatingSummaryHeaderTextView,
          travelerRatingsView, travelerTypeContainerView, travelerTypeRatingHeaderTextView);
    }
    // Reached only through a break, so id is the most recently recorded ID; for example, a missing
    // filtersContainer yields a name such as com.fenleren.hotels:id/filtersContainer.
    // getResourceName throws Resources.NotFoundException instead if the ID cannot be resolved
    // against rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that callers see the same failure type whether a required
    // view is absent here or inside the nested toolbar binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
