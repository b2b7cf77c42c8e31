/*
 * Binds the results_page_list_search_header layout to typed fields for its title and value texts,
 * three dividers and a guideline. inflate builds the tree and passes its root to bind, which
 * resolves each child by ID and hands them to the private constructor. A missing ID ends bind with
 * a NullPointerException naming it. The root is exposed twice, through getRoot and through
 * editSearchContainer, and both refer to the same view.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class ResultsPageListSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  /**
   * This is not a separate child: bind assigns the root itself here, so it is the very object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout editSearchContainer;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final CustomTextView searchHeaderDatesTitle;

  @NonNull
  public final CustomTextView searchHeaderDatesValue;

  @NonNull
  public final CustomTextView searchHeaderLocationTitle;

  @NonNull
  public final CustomTextView searchHeaderLocationValue;

  /**
   * Occupancy has a value view but no matching title field, unlike dates and location, which each
   * have a title and a value.
   */
  @NonNull
  public final CustomTextView searchHeaderOccupancyValue;

  @NonNull
  public final CustomTextView searchHeaderSpecialRates;

  @NonNull
  public final View topDivider;

  /**
   * Typed as Guideline, so setGuidelineBegin, setGuidelineEnd or setGuidelinePercent can be called
   * on it without a cast.
   */
  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Receives only views that bind has already found. Most parameters are CustomTextView or View,
   * so a misordered argument would still compile.
   */
  private ResultsPageListSearchHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull ConstraintLayout editSearchContainer,
      @NonNull View middleDivider, @NonNull CustomTextView searchHeaderDatesTitle,
      @NonNull CustomTextView searchHeaderDatesValue,
      @NonNull CustomTextView searchHeaderLocationTitle,
      @NonNull CustomTextView searchHeaderLocationValue,
      @NonNull CustomTextView searchHeaderOccupancyValue,
      @NonNull CustomTextView searchHeaderSpecialRates, @NonNull View topDivider,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.editSearchContainer = editSearchContainer;
    this.middleDivider = middleDivider;
    this.searchHeaderDatesTitle = searchHeaderDatesTitle;
    this.searchHeaderDatesValue = searchHeaderDatesValue;
    this.searchHeaderLocationTitle = searchHeaderLocationTitle;
    this.searchHeaderLocationValue = searchHeaderLocationValue;
    this.searchHeaderOccupancyValue = searchHeaderOccupancyValue;
    this.searchHeaderSpecialRates = searchHeaderSpecialRates;
    this.topDivider = topDivider;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultsPageListSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultsPageListSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back rather than parent, which keeps
    // bind searching from the right view.
    View root = inflater.inflate(R.layout.results_page_list_search_header, parent, false);
    // If attachToParent is true, parent must be non-null, because the view is added here by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultsPageListSearchHeaderBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the error below names the exact one not found.
    int id;
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // No lookup and no null check here: findChildViewById does not match the root, so the root
      // is cast and reused instead. A root of another type throws ClassCastException at this
      // point, after bottomDivider has already been found.
      ConstraintLayout editSearchContainer = (ConstraintLayout) rootView;

      id = R.id.middleDivider;
      View middleDivider = ViewBindings.findChildViewById(rootView, id);
      if (middleDivider == null) {
        break missingId;
      }

      id = R.id.searchHeaderDatesTitle;
      CustomTextView searchHeaderDatesTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderDatesTitle == null) {
        break missingId;
      }

      id = R.id.searchHeaderDatesValue;
      CustomTextView searchHeaderDatesValue = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderDatesValue == null) {
        break missingId;
      }

      id = R.id.searchHeaderLocationTitle;
      CustomTextView searchHeaderLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderLocationTitle == null) {
        break missingId;
      }

      id = R.id.searchHeaderLocationValue;
      CustomTextView searchHeaderLocationValue = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderLocationValue == null) {
        break missingId;
      }

      id = R.id.searchHeaderOccupancyValue;
      CustomTextView searchHeaderOccupancyValue = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderOccupancyValue == null) {
        break missingId;
      }

      id = R.id.searchHeaderSpecialRates;
      CustomTextView searchHeaderSpecialRates = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderSpecialRates == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Even the guideline is required; a layout without it fails bind like a missing text view
      // would.
      id = R.id.verticalGuideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // This repeats the cast already done for editSearchContainer, so at this point it cannot
      // fail.
      return new ResultsPageListSearchHeaderBinding((ConstraintLayout) rootView, bottomDivider,
          editSearchContainer, middleDivider, searchHeaderDatesTitle, searchHeaderDatesValue,
          searchHeaderLocationTitle, searchHeaderLocationValue, searchHeaderOccupancyValue,
          searchHeaderSpecialRates, topDivider, verticalGuideline);
    }
    // Turns the numeric ID into its readable package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
