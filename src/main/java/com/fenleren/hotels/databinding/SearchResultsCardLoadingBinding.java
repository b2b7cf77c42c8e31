/*
 * Binds the search_results_card_loading layout, whose root is a ShimmerFrameLayout, to typed
 * references for six child views and for the root itself. The inflate overloads create the tree
 * and pass its root to bind. bind looks up each child by id, reports the first one that is not
 * found, and otherwise builds the binding. The binding holds nothing beyond these view references.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenleren.hotels.R;

public final class SearchResultsCardLoadingBinding implements ViewBinding {
  /**
   * This is the same object as searchResultShimmerViewContainer, because the layout's container is
   * its root; the two fields alias one view.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View searchResultShimmerArrow;

  @NonNull
  public final View searchResultShimmerCancellation;

  /**
   * A Guideline is itself a view, so it is looked up and null-checked the same way as the plain
   * View children.
   */
  @NonNull
  public final Guideline searchResultShimmerGuideline;

  @NonNull
  public final View searchResultShimmerPayment;

  @NonNull
  public final View searchResultShimmerPrice;

  @NonNull
  public final View searchResultShimmerPriceDetails;

  @NonNull
  public final ShimmerFrameLayout searchResultShimmerViewContainer;

  private SearchResultsCardLoadingBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View searchResultShimmerArrow, @NonNull View searchResultShimmerCancellation,
      @NonNull Guideline searchResultShimmerGuideline, @NonNull View searchResultShimmerPayment,
      @NonNull View searchResultShimmerPrice, @NonNull View searchResultShimmerPriceDetails,
      @NonNull ShimmerFrameLayout searchResultShimmerViewContainer) {
    this.rootView = rootView;
    this.searchResultShimmerArrow = searchResultShimmerArrow;
    this.searchResultShimmerCancellation = searchResultShimmerCancellation;
    this.searchResultShimmerGuideline = searchResultShimmerGuideline;
    this.searchResultShimmerPayment = searchResultShimmerPayment;
    this.searchResultShimmerPrice = searchResultShimmerPrice;
    this.searchResultShimmerPriceDetails = searchResultShimmerPriceDetails;
    this.searchResultShimmerViewContainer = searchResultShimmerViewContainer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsCardLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsCardLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root bind expects. Any
    // attaching happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_results_card_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsCardLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The ids here are snake_case while the fields use their camelCase forms, so renaming an id
      // in the layout means changing these lookup lines.
      id = R.id.search_result_shimmer_arrow;
      View searchResultShimmerArrow = ViewBindings.findChildViewById(rootView, id);
      if (searchResultShimmerArrow == null) {
        break missingId;
      }

      id = R.id.search_result_shimmer_cancellation;
      View searchResultShimmerCancellation = ViewBindings.findChildViewById(rootView, id);
      if (searchResultShimmerCancellation == null) {
        break missingId;
      }

      id = R.id.search_result_shimmer_guideline;
      Guideline searchResultShimmerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (searchResultShimmerGuideline == null) {
        break missingId;
      }

      id = R.id.search_result_shimmer_payment;
      View searchResultShimmerPayment = ViewBindings.findChildViewById(rootView, id);
      if (searchResultShimmerPayment == null) {
        break missingId;
      }

      id = R.id.search_result_shimmer_price;
      View searchResultShimmerPrice = ViewBindings.findChildViewById(rootView, id);
      if (searchResultShimmerPrice == null) {
        break missingId;
      }

      id = R.id.search_result_shimmer_price_details;
      View searchResultShimmerPriceDetails = ViewBindings.findChildViewById(rootView, id);
      if (searchResultShimmerPriceDetails == null) {
        break missingId;
      }

      // The container is not looked up, since it is the root itself and is taken by cast. A root
      // that is not a ShimmerFrameLayout throws ClassCastException here, after every child lookup
      // has already passed.
      ShimmerFrameLayout searchResultShimmerViewContainer = (ShimmerFrameLayout) rootView;

      return new SearchResultsCardLoadingBinding((ShimmerFrameLayout) rootView,
          searchResultShimmerArrow, searchResultShimmerCancellation, searchResultShimmerGuideline,
          searchResultShimmerPayment, searchResultShimmerPrice, searchResultShimmerPriceDetails,
          searchResultShimmerViewContainer);
    }
    // Reached only through a break, with id holding the first missing child in lookup order. For
    // example, if the guideline and the price view are both absent, the message names the
    // guideline, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
