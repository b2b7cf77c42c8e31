/*
 * Wraps the search_results_card_hotel_details layout, a ConstraintLayout root with seven text and
 * image views plus a Guideline, all of them required. inflate builds the tree from the resource
 * and hands it to bind. bind looks up each child by ID in a fixed order and either returns a
 * binding with all eight fields set or throws naming the first ID it could not find. The fields
 * are final and public, so callers read the views directly but cannot replace them.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class SearchResultsCardHotelDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView searchResultsCardHotelDetails;

  /**
   * Declared as plain TextView, while searchResultsCardHotelDetails and
   * searchResultsCardNewlyRenovated are CustomTextView. bind assigns each looked-up view to its
   * declared type, so the view in the layout must be that type or a subclass, or binding fails
   * with ClassCastException.
   */
  @NonNull
  public final TextView searchResultsCardHotelDigitalKey;

  @NonNull
  public final TextView searchResultsCardHotelDistance;

  @NonNull
  public final TextView searchResultsCardHotelName;

  @NonNull
  public final CustomTextView searchResultsCardNewlyRenovated;

  @NonNull
  public final TextView searchResultsCardOpeningSoon;

  @NonNull
  public final ImageView searchResultsCardTripAdvisorRating;

  /**
   * A Guideline is a ConstraintLayout helper that other views are positioned against; it is bound
   * like any other child, and its absence also aborts bind.
   */
  @NonNull
  public final Guideline searchResultsVerticalGuideline;

  private SearchResultsCardHotelDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView searchResultsCardHotelDetails,
      @NonNull TextView searchResultsCardHotelDigitalKey,
      @NonNull TextView searchResultsCardHotelDistance, @NonNull TextView searchResultsCardHotelName,
      @NonNull CustomTextView searchResultsCardNewlyRenovated,
      @NonNull TextView searchResultsCardOpeningSoon,
      @NonNull ImageView searchResultsCardTripAdvisorRating,
      @NonNull Guideline searchResultsVerticalGuideline) {
    this.rootView = rootView;
    this.searchResultsCardHotelDetails = searchResultsCardHotelDetails;
    this.searchResultsCardHotelDigitalKey = searchResultsCardHotelDigitalKey;
    this.searchResultsCardHotelDistance = searchResultsCardHotelDistance;
    this.searchResultsCardHotelName = searchResultsCardHotelName;
    this.searchResultsCardNewlyRenovated = searchResultsCardNewlyRenovated;
    this.searchResultsCardOpeningSoon = searchResultsCardOpeningSoon;
    this.searchResultsCardTripAdvisorRating = searchResultsCardTripAdvisorRating;
    this.searchResultsVerticalGuideline = searchResultsVerticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsCardHotelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsCardHotelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root, because false keeps the inflater from
    // attaching it. Attachment happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.search_results_card_hotel_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsCardHotelDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup its ID goes into id, so a break out of this block leaves id on the first
    // missing view. If several views are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.searchResultsCardHotelDetails;
      CustomTextView searchResultsCardHotelDetails = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardHotelDetails == null) {
        break missingId;
      }

      id = R.id.searchResultsCardHotelDigitalKey;
      TextView searchResultsCardHotelDigitalKey = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardHotelDigitalKey == null) {
        break missingId;
      }

      id = R.id.searchResultsCardHotelDistance;
      TextView searchResultsCardHotelDistance = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardHotelDistance == null) {
        break missingId;
      }

      id = R.id.searchResultsCardHotelName;
      TextView searchResultsCardHotelName = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardHotelName == null) {
        break missingId;
      }

      id = R.id.searchResultsCardNewlyRenovated;
      CustomTextView searchResultsCardNewlyRenovated = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardNewlyRenovated == null) {
        break missingId;
      }

      id = R.id.searchResultsCardOpeningSoon;
      TextView searchResultsCardOpeningSoon = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardOpeningSoon == null) {
        break missingId;
      }

      id = R.id.searchResultsCardTripAdvisorRating;
      ImageView searchResultsCardTripAdvisorRating = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardTripAdvisorRating == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all eight views were found.
      id = R.id.searchResultsVerticalGuideline;
      Guideline searchResultsVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsVerticalGuideline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new SearchResultsCardHotelDetailsBinding((ConstraintLayout) rootView,
          searchResultsCardHotelDetails, searchResultsCardHotelDigitalKey,
          searchResultsCardHotelDistance, searchResultsCardHotelName,
          searchResultsCardNewlyRenovated, searchResultsCardOpeningSoon,
          searchResultsCardTripAdvisorRating, searchResultsVerticalGuideline);
    }
    // Reached only after a break; getResourceName turns the numeric ID into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
