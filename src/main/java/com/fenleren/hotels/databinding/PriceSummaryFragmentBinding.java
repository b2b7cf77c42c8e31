/*
 * Ties the price_summary_fragment layout to typed fields: a nested scroll view root and two
 * checkout components, the price summary view and the rate details view. inflate builds the tree
 * and delegates to bind, which finds the summary first and the rate details second and constructs
 * the binding only when both exist; otherwise it throws naming the first one absent.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.checkout.price_summary.presentation.custom.PriceSummaryCheckoutView;
import com.fenleren.hotels.checkout.price_summary.presentation.custom.RateDetailsComponent;

public final class PriceSummaryFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final PriceSummaryCheckoutView checkoutPriceSummary;

  @NonNull
  public final RateDetailsComponent checkoutRateDetails;

  private PriceSummaryFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull PriceSummaryCheckoutView checkoutPriceSummary,
      @NonNull RateDetailsComponent checkoutRateDetails) {
    this.rootView = rootView;
    this.checkoutPriceSummary = checkoutPriceSummary;
    this.checkoutRateDetails = checkoutRateDetails;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root unattached and without parent-derived layout parameters,
    // for a caller that attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.price_summary_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceSummaryFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.checkoutPriceSummary;
      // The result is assigned straight to the custom view type, so a layout that gives this id a
      // view of another class fails with ClassCastException.
      PriceSummaryCheckoutView checkoutPriceSummary = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPriceSummary == null) {
        break missingId;
      }

      id = R.id.checkoutRateDetails;
      RateDetailsComponent checkoutRateDetails = ViewBindings.findChildViewById(rootView, id);
      if (checkoutRateDetails == null) {
        break missingId;
      }

      return new PriceSummaryFragmentBinding((NestedScrollView) rootView, checkoutPriceSummary,
          checkoutRateDetails);
    }
    // If the summary is present but the rate details are not, id holds the rate details id, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
