/*
 * Binds the search_results_card_see_all_rates layout, whose root must be a ConstraintLayout, to
 * three CustomTextView children. inflate creates the tree and passes its root to bind. bind looks
 * the three children up by id and throws, naming the first one not found; otherwise it returns a
 * binding that holds only these references.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class SearchResultsCardSeeAllRatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView searchResultsSeeAllRatesText;

  @NonNull
  public final CustomTextView searchResultsSeeNoAvailableRoomsText;

  @NonNull
  public final CustomTextView searchResultsSeeRateNotOfferedText;

  private SearchResultsCardSeeAllRatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView searchResultsSeeAllRatesText,
      @NonNull CustomTextView searchResultsSeeNoAvailableRoomsText,
      @NonNull CustomTextView searchResultsSeeRateNotOfferedText) {
    this.rootView = rootView;
    this.searchResultsSeeAllRatesText = searchResultsSeeAllRatesText;
    this.searchResultsSeeNoAvailableRoomsText = searchResultsSeeNoAvailableRoomsText;
    this.searchResultsSeeRateNotOfferedText = searchResultsSeeRateNotOfferedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsCardSeeAllRatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsCardSeeAllRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root; attaching, if asked for,
    // happens afterwards through addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.search_results_card_see_all_rates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsCardSeeAllRatesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null. For example, if the second and third
    // views are both missing, the message names searchResultsSeeNoAvailableRoomsText's id, because
    // the third lookup is never reached.
    missingId: {
      id = R.id.searchResultsSeeAllRatesText;
      CustomTextView searchResultsSeeAllRatesText = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsSeeAllRatesText == null) {
        break missingId;
      }

      id = R.id.searchResultsSeeNoAvailableRoomsText;
      CustomTextView searchResultsSeeNoAvailableRoomsText = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsSeeNoAvailableRoomsText == null) {
        break missingId;
      }

      id = R.id.searchResultsSeeRateNotOfferedText;
      CustomTextView searchResultsSeeRateNotOfferedText = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsSeeRateNotOfferedText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all three children were found, so a root of
      // another type throws ClassCastException here.
      return new SearchResultsCardSeeAllRatesBinding((ConstraintLayout) rootView,
          searchResultsSeeAllRatesText, searchResultsSeeNoAvailableRoomsText,
          searchResultsSeeRateNotOfferedText);
    }
    // Runs only after a break; the resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
