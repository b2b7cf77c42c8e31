/*
 * Binds the search_results_card_rate layout, whose root must be a ConstraintLayout, to typed
 * references for thirteen child views: TextView, ImageView and CustomTextView instances. inflate
 * builds the tree and passes its root to bind. bind requires all thirteen ids to be present and
 * otherwise throws, naming the first one that is missing. The binding holds only these references,
 * each set once in its private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

/**
 * Fields mix TextView and CustomTextView. Each declared class must be the layout element's class
 * or a supertype of it, or the lookup in bind fails with ClassCastException.
 */
public final class SearchResultsCardRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView searchResultsCardRateAppOnlyRate;

  @NonNull
  public final ImageView searchResultsCardRateArrow;

  @NonNull
  public final TextView searchResultsCardRateCommissionText;

  @NonNull
  public final CustomTextView searchResultsCardRateCrowdDiscount;

  @NonNull
  public final TextView searchResultsCardRateDiscount;

  @NonNull
  public final CustomTextView searchResultsCardRateFreeCancellation;

  @NonNull
  public final CustomTextView searchResultsCardRateNoPrepayment;

  @NonNull
  public final CustomTextView searchResultsCardRatePerNightText;

  @NonNull
  public final TextView searchResultsCardRatePrice;

  @NonNull
  public final CustomTextView searchResultsCardRateProfessionalRate;

  @NonNull
  public final CustomTextView searchResultsCardRateTaxesIncludedText;

  @NonNull
  public final TextView searchResultsCardRateUndiscountedPrice;

  /**
   * This is the only child whose id lacks the searchResultsCardRate prefix, so a search by that
   * prefix misses it.
   */
  @NonNull
  public final CustomTextView voucherAppliedText;

  /**
   * Parameters follow field order, and all arrive non-null from bind, the only caller within the
   * class; nothing is checked again here.
   */
  private SearchResultsCardRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView searchResultsCardRateAppOnlyRate,
      @NonNull ImageView searchResultsCardRateArrow,
      @NonNull TextView searchResultsCardRateCommissionText,
      @NonNull CustomTextView searchResultsCardRateCrowdDiscount,
      @NonNull TextView searchResultsCardRateDiscount,
      @NonNull CustomTextView searchResultsCardRateFreeCancellation,
      @NonNull CustomTextView searchResultsCardRateNoPrepayment,
      @NonNull CustomTextView searchResultsCardRatePerNightText,
      @NonNull TextView searchResultsCardRatePrice,
      @NonNull CustomTextView searchResultsCardRateProfessionalRate,
      @NonNull CustomTextView searchResultsCardRateTaxesIncludedText,
      @NonNull TextView searchResultsCardRateUndiscountedPrice,
      @NonNull CustomTextView voucherAppliedText) {
    this.rootView = rootView;
    this.searchResultsCardRateAppOnlyRate = searchResultsCardRateAppOnlyRate;
    this.searchResultsCardRateArrow = searchResultsCardRateArrow;
    this.searchResultsCardRateCommissionText = searchResultsCardRateCommissionText;
    this.searchResultsCardRateCrowdDiscount = searchResultsCardRateCrowdDiscount;
    this.searchResultsCardRateDiscount = searchResultsCardRateDiscount;
    this.searchResultsCardRateFreeCancellation = searchResultsCardRateFreeCancellation;
    this.searchResultsCardRateNoPrepayment = searchResultsCardRateNoPrepayment;
    this.searchResultsCardRatePerNightText = searchResultsCardRatePerNightText;
    this.searchResultsCardRatePrice = searchResultsCardRatePrice;
    this.searchResultsCardRateProfessionalRate = searchResultsCardRateProfessionalRate;
    this.searchResultsCardRateTaxesIncludedText = searchResultsCardRateTaxesIncludedText;
    this.searchResultsCardRateUndiscountedPrice = searchResultsCardRateUndiscountedPrice;
    this.voucherAppliedText = voucherAppliedText;
  }

  /**
   * Returns the root bind was given, typed as ConstraintLayout, so callers can use it as one
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no parent from which to build layout parameters for the
   * root's XML layout attributes.
   */
  @NonNull
  public static SearchResultsCardRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsCardRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.search_results_card_rate, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root. The cast at the end throws
   * ClassCastException otherwise, but only after all thirteen lookups have passed.
   */
  @NonNull
  public static SearchResultsCardRateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was not found,
    // and the code after the block uses it for the message.
    missingId: {
      id = R.id.searchResultsCardRateAppOnlyRate;
      CustomTextView searchResultsCardRateAppOnlyRate = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardRateAppOnlyRate == null) {
        break missingId;
      }

      id = R.id.searchResultsCardRateArrow;
      ImageView searchResultsCardRateArrow = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardRateArrow == null) {
        break missingId;
      }

      id = R.id.searchResultsCardRateCommissionText;
      TextView searchResultsCardRateCommissionText = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardRateCommissionText == null) {
        break missingId;
      }

      id = R.id.searchResultsCardRateCrowdDiscount;
      CustomTextView searchResultsCardRateCrowdDiscount = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardRateCrowdDiscount == null) {
        break missingId;
      }

      id = R.id.searchResultsCardRateDiscount;
      TextView searchResultsCardRateDiscount = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardRateDiscount == null) {
        break missingId;
      }

      id = R.id.searchResultsCardRateFreeCancellation;
      CustomTextView searchResultsCardRateFreeCancellation = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardRateFreeCancellation == null) {
        break missingId;
      }

      id = R.id.searchResultsCardRateNoPrepayment;
      CustomTextView searchResultsCardRateNoPrepayment = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardRateNoPrepayment == null) {
        break missingId;
      }

      id = R.id.searchResultsCardRatePerNightText;
      CustomTextView searchResultsCardRatePerNightText = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardRatePerNightText == null) {
        break missingId;
      }

      // Lookups run in alphabetical field order. For example, if the price and voucherAppliedText
      // are both missing, the exception names the price's id, and the voucher lookup never runs.
      id = R.id.searchResultsCardRatePrice;
      TextView searchResultsCardRatePrice = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardRatePrice == null) {
        break missingId;
      }

      id = R.id.searchResultsCardRateProfessionalRate;
      CustomTextView searchResultsCardRateProfessionalRate = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardRateProfessionalRate == null) {
        break missingId;
      }

      id = R.id.searchResultsCardRateTaxesIncludedText;
      CustomTextView searchResultsCardRateTaxesIncludedText = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardRateTaxesIncludedText == null) {
        break missingId;
      }

      id = R.id.searchResultsCardRateUndiscountedPrice;
      TextView searchResultsCardRateUndiscountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardRateUndiscountedPrice == null) {
        break missingId;
      }

      id = R.id.voucherAppliedText;
      CustomTextView voucherAppliedText = ViewBindings.findChildViewById(rootView, id);
      if (voucherAppliedText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view.
      return new SearchResultsCardRateBinding((ConstraintLayout) rootView,
          searchResultsCardRateAppOnlyRate, searchResultsCardRateArrow,
          searchResultsCardRateCommissionText, searchResultsCardRateCrowdDiscount,
          searchResultsCardRateDiscount, searchResultsCardRateFreeCancellation,
          searchResultsCardRateNoPrepayment, searchResultsCardRatePerNightText,
          searchResultsCardRatePrice, searchResultsCardRateProfessionalRate,
          searchResultsCardRateTaxesIncludedText, searchResultsCardRateUndiscountedPrice,
          voucherAppliedText);
    }
    // Converts the numeric id to its package:type/entry resource name so the exception shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
