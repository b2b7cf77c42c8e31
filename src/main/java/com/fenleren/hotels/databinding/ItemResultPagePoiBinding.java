/*
 * Binds the item_result_page_poi layout, a hotel card with photo, brand image, name, price block,
 * date and rate labels, navigation wrappers and an embedded Compose host, to typed final fields.
 * The inflate overloads inflate the card detached, optionally add it to a parent, and call bind.
 * bind searches for each child in field order and builds the immutable binding only when all are
 * present. The first absent view stops the search with an exception naming its id. The root card
 * is stored twice, as rootView and as resultsPageMapCardView.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class ItemResultPagePoiBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView brandImageView;

  /**
   * Typed as a plain View, so any widget class with this id binds here without a
   * ClassCastException.
   */
  @NonNull
  public final View dividerSelectedView;

  @NonNull
  public final TextView expectedOnTextView;

  @NonNull
  public final CustomTextView exploreTheHotelTextView;

  @NonNull
  public final CustomTextView fromLabel;

  @NonNull
  public final CustomTextView perNightLabel;

  @NonNull
  public final TextView priceAmountTextView;

  /**
   * A container that is itself bound alongside the price and label views. Those views are found
   * anywhere under the root, not only inside this container.
   */
  @NonNull
  public final ConstraintLayout priceContainer;

  /**
   * Set to the root, not looked up, so it and getRoot() are always the same card.
   */
  @NonNull
  public final CardView resultsPageMapCardView;

  @NonNull
  public final TextView resultsPageMapNameTextView;

  @NonNull
  public final AppCompatImageView resultsPageMapPhotoImageView;

  /**
   * Only the host view is held here. Whatever Compose content it shows is set elsewhere through
   * this reference.
   */
  @NonNull
  public final ComposeView searchResultsExternalHotelView;

  @NonNull
  public final CustomTextView searchResultsFlexibleDates;

  @NonNull
  public final CustomTextView searchResultsFutureExploreHotelButton;

  @NonNull
  public final CustomTextView searchResultsMapCardRateAppOnlyRate;

  @NonNull
  public final LinearLayout wrapperArrow;

  @NonNull
  public final ConstraintLayout wrapperHotelImage;

  private ItemResultPagePoiBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView brandImageView, @NonNull View dividerSelectedView,
      @NonNull TextView expectedOnTextView, @NonNull CustomTextView exploreTheHotelTextView,
      @NonNull CustomTextView fromLabel, @NonNull CustomTextView perNightLabel,
      @NonNull TextView priceAmountTextView, @NonNull ConstraintLayout priceContainer,
      @NonNull CardView resultsPageMapCardView, @NonNull TextView resultsPageMapNameTextView,
      @NonNull AppCompatImageView resultsPageMapPhotoImageView,
      @NonNull ComposeView searchResultsExternalHotelView,
      @NonNull CustomTextView searchResultsFlexibleDates,
      @NonNull CustomTextView searchResultsFutureExploreHotelButton,
      @NonNull CustomTextView searchResultsMapCardRateAppOnlyRate, @NonNull LinearLayout wrapperArrow,
      @NonNull ConstraintLayout wrapperHotelImage) {
    this.rootView = rootView;
    this.brandImageView = brandImageView;
    this.dividerSelectedView = dividerSelectedView;
    this.expectedOnTextView = expectedOnTextView;
    this.exploreTheHotelTextView = exploreTheHotelTextView;
    this.fromLabel = fromLabel;
    this.perNightLabel = perNightLabel;
    this.priceAmountTextView = priceAmountTextView;
    this.priceContainer = priceContainer;
    this.resultsPageMapCardView = resultsPageMapCardView;
    this.resultsPageMapNameTextView = resultsPageMapNameTextView;
    this.resultsPageMapPhotoImageView = resultsPageMapPhotoImageView;
    this.searchResultsExternalHotelView = searchResultsExternalHotelView;
    this.searchResultsFlexibleDates = searchResultsFlexibleDates;
    this.searchResultsFutureExploreHotelButton = searchResultsFutureExploreHotelButton;
    this.searchResultsMapCardRateAppOnlyRate = searchResultsMapCardRateAppOnlyRate;
    this.wrapperArrow = wrapperArrow;
    this.wrapperHotelImage = wrapperHotelImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultPagePoiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false attach: the result is a detached card with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultPagePoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so root is the layout's card rather than the parent.
    // A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_result_page_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultPagePoiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed check breaks out of this block to the throw below. A complete set of children
    // reaches the return inside it.
    missingId: {
      // Sixteen children are looked up in field order, and id is updated before each one. For
      // example, with both wrapperArrow and wrapperHotelImage missing, the error names
      // wrapperArrow, because the search stops there.
      id = R.id.brandImageView;
      // The result takes the declared type at this assignment, so a view of another class under
      // this id throws ClassCastException instead of the missing-view error.
      AppCompatImageView brandImageView = ViewBindings.findChildViewById(rootView, id);
      if (brandImageView == null) {
        break missingId;
      }

      id = R.id.dividerSelectedView;
      View dividerSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (dividerSelectedView == null) {
        break missingId;
      }

      id = R.id.expectedOnTextView;
      TextView expectedOnTextView = ViewBindings.findChildViewById(rootView, id);
      if (expectedOnTextView == null) {
        break missingId;
      }

      id = R.id.exploreTheHotelTextView;
      CustomTextView exploreTheHotelTextView = ViewBindings.findChildViewById(rootView, id);
      if (exploreTheHotelTextView == null) {
        break missingId;
      }

      id = R.id.fromLabel;
      CustomTextView fromLabel = ViewBindings.findChildViewById(rootView, id);
      if (fromLabel == null) {
        break missingId;
      }

      id = R.id.perNightLabel;
      CustomTextView perNightLabel = ViewBindings.findChildViewById(rootView, id);
      if (perNightLabel == null) {
        break missingId;
      }

      id = R.id.priceAmountTextView;
      TextView priceAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceAmountTextView == null) {
        break missingId;
      }

      id = R.id.priceContainer;
      // The price container has to exist like every other child, even though only its children may
      // be used elsewhere.
      ConstraintLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      // The card is cast in field order, after the first eight lookups. A non-CardView root with
      // those eight present throws ClassCastException here.
      CardView resultsPageMapCardView = (CardView) rootView;

      id = R.id.resultsPageMapNameTextView;
      TextView resultsPageMapNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (resultsPageMapNameTextView == null) {
        break missingId;
      }

      id = R.id.resultsPageMapPhotoImageView;
      AppCompatImageView resultsPageMapPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (resultsPageMapPhotoImageView == null) {
        break missingId;
      }

      id = R.id.searchResultsExternalHotelView;
      // Missing only the Compose host still fails the whole bind. None of these views is optional.
      ComposeView searchResultsExternalHotelView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsExternalHotelView == null) {
        break missingId;
      }

      id = R.id.searchResultsFlexibleDates;
      CustomTextView searchResultsFlexibleDates = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsFlexibleDates == null) {
        break missingId;
      }

      id = R.id.searchResultsFutureExploreHotelButton;
      CustomTextView searchResultsFutureExploreHotelButton = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsFutureExploreHotelButton == null) {
        break missingId;
      }

      id = R.id.searchResultsMapCardRateAppOnlyRate;
      CustomTextView searchResultsMapCardRateAppOnlyRate = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsMapCardRateAppOnlyRate == null) {
        break missingId;
      }

      id = R.id.wrapperArrow;
      LinearLayout wrapperArrow = ViewBindings.findChildViewById(rootView, id);
      if (wrapperArrow == null) {
        break missingId;
      }

      id = R.id.wrapperHotelImage;
      ConstraintLayout wrapperHotelImage = ViewBindings.findChildViewById(rootView, id);
      if (wrapperHotelImage == null) {
        break missingId;
      }

      // The root is cast again for rootView, which already succeeded above, so both card fields
      // hold the same reference.
      return new ItemResultPagePoiBinding((CardView) rootView, brandImageView, dividerSelectedView,
          expectedOnTextView, exploreTheHotelTextView, fromLabel, perNightLabel, priceAmountTextView,
          priceContainer, resultsPageMapCardView, resultsPageMapNameTextView, resultsPageMapPhotoImageView,
          searchResultsExternalHotelView, searchResultsFlexibleDates,
          searchResultsFutureExploreHotelButton, searchResultsMapCardRateAppOnlyRate, wrapperArrow,
          wrapperHotelImage);
    }
    // The resource name of the failing id is put into the message, so the error shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
