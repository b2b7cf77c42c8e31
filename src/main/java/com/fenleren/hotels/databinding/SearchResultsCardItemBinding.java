/*
 * Wraps the view tree of the search_results_card_item layout, whose root must be a CardView, in
 * one object that holds typed references to twelve child views. Either inflate overload builds the
 * tree and passes its root to bind. bind finds each child by id, stops at the first one that is
 * absent, and otherwise passes them all to the private constructor. The binding keeps no state
 * beyond these references, so callers read the public final fields instead of calling findViewById
 * themselves.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.overview.view.HotelCarouselView;
import com.fenleren.hotels.resultspage.views.SearchResultCheckAvailabilityView;
import com.fenleren.hotels.resultspage.views.SearchResultExternalBookingView;
import com.fenleren.hotels.resultspage.views.SearchResultsCheckPriceCalendarView;
import com.fenleren.hotels.resultspage.views.SearchResultsHotelDetailsView;
import com.fenleren.hotels.resultspage.views.SearchResultsLoadingView;
import com.fenleren.hotels.resultspage.views.SearchResultsRateView;
import com.fenleren.hotels.resultspage.views.SearchResultsSeeAllRatesView;

/**
 * Instances come only from bind, because the constructor is private; every field is set once there
 * and is never reassigned.
 */
public final class SearchResultsCardItemBinding implements ViewBinding {
  /**
   * Kept as a CardView rather than a plain View so that getRoot can return the concrete type; the
   * cast in bind fixes that type.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed only as View, so callers need a cast to reach anything more specific; the same holds for
   * the two divider fields.
   */
  @NonNull
  public final View searchResultsCardDealOfTheDayForeground;

  /**
   * This id spells lowercase "of", unlike the foreground view's id; each field name matches its
   * R.id name exactly, so a rename in the layout must be made in both places.
   */
  @NonNull
  public final ComposeView searchResultsCardDealofTheDayTimer;

  @NonNull
  public final HotelCarouselView searchResultsCardItemCarousel;

  @NonNull
  public final SearchResultCheckAvailabilityView searchResultsCardItemCheckAvailability;

  @NonNull
  public final View searchResultsCardItemCheckAvailabilityDivider;

  @NonNull
  public final SearchResultsCheckPriceCalendarView searchResultsCardItemCheckPriceCalendar;

  @NonNull
  public final SearchResultExternalBookingView searchResultsCardItemExternalBooking;

  @NonNull
  public final SearchResultsHotelDetailsView searchResultsCardItemHotelDetails;

  @NonNull
  public final View searchResultsCardItemHotelDetailsDivider;

  @NonNull
  public final SearchResultsLoadingView searchResultsCardItemLoading;

  @NonNull
  public final SearchResultsRateView searchResultsCardItemRate;

  @NonNull
  public final SearchResultsSeeAllRatesView searchResultsCardItemSeeAllRates;

  private SearchResultsCardItemBinding(@NonNull CardView rootView,
      @NonNull View searchResultsCardDealOfTheDayForeground,
      @NonNull ComposeView searchResultsCardDealofTheDayTimer,
      @NonNull HotelCarouselView searchResultsCardItemCarousel,
      @NonNull SearchResultCheckAvailabilityView searchResultsCardItemCheckAvailability,
      @NonNull View searchResultsCardItemCheckAvailabilityDivider,
      @NonNull SearchResultsCheckPriceCalendarView searchResultsCardItemCheckPriceCalendar,
      @NonNull SearchResultExternalBookingView searchResultsCardItemExternalBooking,
      @NonNull SearchResultsHotelDetailsView searchResultsCardItemHotelDetails,
      @NonNull View searchResultsCardItemHotelDetailsDivider,
      @NonNull SearchResultsLoadingView searchResultsCardItemLoading,
      @NonNull SearchResultsRateView searchResultsCardItemRate,
      @NonNull SearchResultsSeeAllRatesView searchResultsCardItemSeeAllRates) {
    this.rootView = rootView;
    this.searchResultsCardDealOfTheDayForeground = searchResultsCardDealOfTheDayForeground;
    this.searchResultsCardDealofTheDayTimer = searchResultsCardDealofTheDayTimer;
    this.searchResultsCardItemCarousel = searchResultsCardItemCarousel;
    this.searchResultsCardItemCheckAvailability = searchResultsCardItemCheckAvailability;
    this.searchResultsCardItemCheckAvailabilityDivider = searchResultsCardItemCheckAvailabilityDivider;
    this.searchResultsCardItemCheckPriceCalendar = searchResultsCardItemCheckPriceCalendar;
    this.searchResultsCardItemExternalBooking = searchResultsCardItemExternalBooking;
    this.searchResultsCardItemHotelDetails = searchResultsCardItemHotelDetails;
    this.searchResultsCardItemHotelDetailsDivider = searchResultsCardItemHotelDetailsDivider;
    this.searchResultsCardItemLoading = searchResultsCardItemLoading;
    this.searchResultsCardItemRate = searchResultsCardItemRate;
    this.searchResultsCardItemSeeAllRates = searchResultsCardItemSeeAllRates;
  }

  /**
   * Narrows ViewBinding's View return type to CardView, so callers can use card-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent with no attach: with no parent, the inflater does not turn
   * the root's XML layout attributes into layout parameters.
   */
  @NonNull
  public static SearchResultsCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflating with true would return the parent
    // instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.search_results_card_item, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated view whose tree carries these ids. The root must be a CardView, but that
   * cast runs only after all twelve lookups pass, so a missing child is reported before a wrong
   * root type is.
   */
  @NonNull
  public static SearchResultsCardItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break out of this block it still holds the id
    // of the view that was missing.
    missingId: {
      id = R.id.searchResultsCardDealOfTheDayForeground;
      // findChildViewById returns null when no view with this id lies under rootView; that null is
      // the only failure checked here.
      View searchResultsCardDealOfTheDayForeground = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardDealOfTheDayForeground == null) {
        break missingId;
      }

      id = R.id.searchResultsCardDealofTheDayTimer;
      // The lookup's return type is inferred from the assignment, so a view of another class under
      // this id fails with ClassCastException rather than a null.
      ComposeView searchResultsCardDealofTheDayTimer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardDealofTheDayTimer == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first null. For example, if both the carousel
      // and the rate view are missing, the message names only the carousel's id, because the rate
      // lookup is never reached.
      id = R.id.searchResultsCardItemCarousel;
      HotelCarouselView searchResultsCardItemCarousel = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardItemCarousel == null) {
        break missingId;
      }

      id = R.id.searchResultsCardItemCheckAvailability;
      SearchResultCheckAvailabilityView searchResultsCardItemCheckAvailability = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardItemCheckAvailability == null) {
        break missingId;
      }

      id = R.id.searchResultsCardItemCheckAvailabilityDivider;
      View searchResultsCardItemCheckAvailabilityDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardItemCheckAvailabilityDivider == null) {
        break missingId;
      }

      id = R.id.searchResultsCardItemCheckPriceCalendar;
      SearchResultsCheckPriceCalendarView searchResultsCardItemCheckPriceCalendar = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardItemCheckPriceCalendar == null) {
        break missingId;
      }

      id = R.id.searchResultsCardItemExternalBooking;
      SearchResultExternalBookingView searchResultsCardItemExternalBooking = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardItemExternalBooking == null) {
        break missingId;
      }

      id = R.id.searchResultsCardItemHotelDetails;
      SearchResultsHotelDetailsView searchResultsCardItemHotelDetails = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardItemHotelDetails == null) {
        break missingId;
      }

      id = R.id.searchResultsCardItemHotelDetailsDivider;
      View searchResultsCardItemHotelDetailsDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardItemHotelDetailsDivider == null) {
        break missingId;
      }

      id = R.id.searchResultsCardItemLoading;
      SearchResultsLoadingView searchResultsCardItemLoading = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardItemLoading == null) {
        break missingId;
      }

      id = R.id.searchResultsCardItemRate;
      SearchResultsRateView searchResultsCardItemRate = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardItemRate == null) {
        break missingId;
      }

      id = R.id.searchResultsCardItemSeeAllRates;
      SearchResultsSeeAllRatesView searchResultsCardItemSeeAllRates = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardItemSeeAllRates == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view.
      return new SearchResultsCardItemBinding((CardView) rootView,
          searchResultsCardDealOfTheDayForeground, searchResultsCardDealofTheDayTimer,
          searchResultsCardItemCarousel, searchResultsCardItemCheckAvailability,
          searchResultsCardItemCheckAvailabilityDivider, searchResultsCardItemCheckPriceCalendar,
          searchResultsCardItemExternalBooking, searchResultsCardItemHotelDetails,
          searchResultsCardItemHotelDetailsDivider, searchResultsCardItemLoading,
          searchResultsCardItemRate, searchResultsCardItemSeeAllRates);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no throws clause; a layout that lacks a
    // required id fails on its first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
