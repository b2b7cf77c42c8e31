/*
 * Inflates the activity_results_page_filters layout, rooted in a CoordinatorLayout, and exposes
 * its required child views as typed, final fields. Two fields are nested bindings rather than
 * views: resultListFilters is built through ResultsListFiltersBinding.bind and toolbar through
 * ToolbarBinding.bind. inflate builds the tree and hands the root to bind, which searches it by id
 * in field declaration order. bind either builds the instance through the private constructor or
 * throws a NullPointerException naming the first missing id. rootLayout and getRoot return the
 * same root object.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class ActivityResultsPageFiltersBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to CoordinatorLayout and stores it both here and in
   * rootLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomButton applyButton;

  /**
   * Spelled exactly as the id bind looks up, R.id.fitersHeadTextView.
   */
  @NonNull
  public final CustomTextView fitersHeadTextView;

  @NonNull
  public final ConstraintLayout priceContainer;

  @NonNull
  public final CustomTextView priceLabelTextView;

  @NonNull
  public final ImageView priceRedArrowImageView;

  @NonNull
  public final TextView priceValueTextView;

  /**
   * Holds the ResultsListFiltersBinding built in bind from the view with id resultListFilters, not
   * that view.
   */
  @NonNull
  public final ResultsListFiltersBinding resultListFilters;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final ConstraintLayout sortByContainer;

  @NonNull
  public final CustomTextView sortByHeadTextView;

  @NonNull
  public final CustomTextView sortByLabelTextView;

  @NonNull
  public final ImageView sortByRedArrowImageView;

  @NonNull
  public final TextView sortByValueTextView;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityResultsPageFiltersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomButton applyButton, @NonNull CustomTextView fitersHeadTextView,
      @NonNull ConstraintLayout priceContainer, @NonNull CustomTextView priceLabelTextView,
      @NonNull ImageView priceRedArrowImageView, @NonNull TextView priceValueTextView,
      @NonNull ResultsListFiltersBinding resultListFilters, @NonNull CoordinatorLayout rootLayout,
      @NonNull ConstraintLayout sortByContainer, @NonNull CustomTextView sortByHeadTextView,
      @NonNull CustomTextView sortByLabelTextView, @NonNull ImageView sortByRedArrowImageView,
      @NonNull TextView sortByValueTextView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.fitersHeadTextView = fitersHeadTextView;
    this.priceContainer = priceContainer;
    this.priceLabelTextView = priceLabelTextView;
    this.priceRedArrowImageView = priceRedArrowImageView;
    this.priceValueTextView = priceValueTextView;
    this.resultListFilters = resultListFilters;
    this.rootLayout = rootLayout;
    this.sortByContainer = sortByContainer;
    this.sortByHeadTextView = sortByHeadTextView;
    this.sortByLabelTextView = sortByLabelTextView;
    this.sortByRedArrowImageView = sortByRedArrowImageView;
    this.sortByValueTextView = sortByValueTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters from the layout's root are not applied and the
   * view is left unattached.
   */
  @NonNull
  public static ActivityResultsPageFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultsPageFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout's own root. The parent, if given, only
    // supplies layout parameters and is attached to explicitly below.
    View root = inflater.inflate(R.layout.activity_results_page_filters, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only when all required views are present under rootView, and the first absent one in
   * field declaration order ends the lookups. For example, with priceContainer and sortByContainer
   * both missing, id is R.id.priceContainer at the break, and only that id is reported.
   */
  @NonNull
  public static ActivityResultsPageFiltersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets every failed check leave this block by one break and fall through to the
    // single throw below.
    missingId: {
      id = R.id.applyButton;
      CustomButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.fitersHeadTextView;
      CustomTextView fitersHeadTextView = ViewBindings.findChildViewById(rootView, id);
      if (fitersHeadTextView == null) {
        break missingId;
      }

      id = R.id.priceContainer;
      ConstraintLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.priceLabelTextView;
      CustomTextView priceLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceLabelTextView == null) {
        break missingId;
      }

      id = R.id.priceRedArrowImageView;
      ImageView priceRedArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (priceRedArrowImageView == null) {
        break missingId;
      }

      id = R.id.priceValueTextView;
      TextView priceValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceValueTextView == null) {
        break missingId;
      }

      id = R.id.resultListFilters;
      // Fetched as a plain View because only the binding built from it is kept.
      View resultListFilters = ViewBindings.findChildViewById(rootView, id);
      if (resultListFilters == null) {
        break missingId;
      }
      ResultsListFiltersBinding binding_resultListFilters = ResultsListFiltersBinding.bind(resultListFilters);

      // rootLayout is the root itself, not a lookup, so no id is set and no break can occur here.
      // A root of another type throws a ClassCastException at this cast once the seven lookups
      // above have succeeded.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.sortByContainer;
      ConstraintLayout sortByContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortByContainer == null) {
        break missingId;
      }

      id = R.id.sortByHeadTextView;
      CustomTextView sortByHeadTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortByHeadTextView == null) {
        break missingId;
      }

      id = R.id.sortByLabelTextView;
      CustomTextView sortByLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortByLabelTextView == null) {
        break missingId;
      }

      id = R.id.sortByRedArrowImageView;
      ImageView sortByRedArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (sortByRedArrowImageView == null) {
        break missingId;
      }

      id = R.id.sortByValueTextView;
      TextView sortByValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortByValueTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Same pattern as resultListFilters: the view is checked for presence, then wrapped in a
      // ToolbarBinding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityResultsPageFiltersBinding((CoordinatorLayout) rootView, applyButton,
          fitersHeadTextView, priceContainer, priceLabelTextView, priceRedArrowImageView,
          priceValueTextView, binding_resultListFilters, rootLayout, sortByContainer,
          sortByHeadTextView, sortByLabelTextView, sortByRedArrowImageView, sortByValueTextView,
          binding_toolbar);
    }
    // Reached only through a break. For example, "com.fenleren.hotels:id/applyButton" is reported
    // if the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
