/*
 * Binds the views of the results_list_filters layout to typed fields, so callers can reach each
 * filter row without their own lookups. The inflate overloads build the view tree from that layout
 * and pass its root to bind. bind looks up every required child by ID, in a fixed order, and
 * passes them all to the private constructor. The only state is the final references that
 * constructor sets once. A missing child makes bind throw a NullPointerException naming the
 * resource, so a layout change that drops or renames one of these IDs fails at bind time, not
 * later in use.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

/**
 * Holds the root plus one reference per required child. Because every field is final, a binding
 * stays tied to the one view tree it was built from, and a new tree needs a new call to bind or
 * inflate.
 */
public final class ResultsListFiltersBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. bind fills it by casting the view it was given to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Amenities row: container, label, arrow image and value text. The value is typed as a plain
   * TextView while the label is a CustomTextView, so through this field only TextView methods are
   * available on the value.
   */
  @NonNull
  public final ConstraintLayout amenitiesContainer;

  @NonNull
  public final CustomTextView amenitiesLabelTextView;

  @NonNull
  public final ImageView amenitiesRedArrowImageView;

  @NonNull
  public final TextView amenitiesValueTextView;

  /**
   * Brands row, with the same four parts and the same mix of types as the amenities row.
   */
  @NonNull
  public final ConstraintLayout brandsContainer;

  @NonNull
  public final CustomTextView brandsLabelTextView;

  @NonNull
  public final ImageView brandsRedArrowImageView;

  @NonNull
  public final TextView brandsValueTextView;

  @NonNull
  public final CustomTextView clearAllTextView;

  /**
   * Distance row. Its container and value fields carry Filter in their names while its label and
   * arrow fields do not, so field names do not follow one pattern within a row; the price row does
   * the same.
   */
  @NonNull
  public final ConstraintLayout distanceFilterContainer;

  @NonNull
  public final TextView distanceFilterValueTextView;

  @NonNull
  public final CustomTextView distanceLabelTextView;

  @NonNull
  public final ImageView distanceRedArrowImageView;

  @NonNull
  public final ConstraintLayout filtersContainer;

  @NonNull
  public final CustomTextView fitersHeadTextView;

  /**
   * Hotel type row. Here both the label and the value are CustomTextView, unlike the amenities and
   * brands rows, whose values are plain TextView.
   */
  @NonNull
  public final ConstraintLayout hotelTypeContainer;

  @NonNull
  public final ImageView hotelTypeRedArrowImageView;

  @NonNull
  public final CustomTextView hotelTypeTextView;

  @NonNull
  public final CustomTextView hotelTypeValueTextView;

  /**
   * Point-of-interest row, laid out like the hotel type row with CustomTextView for both texts.
   */
  @NonNull
  public final ConstraintLayout poiContainer;

  @NonNull
  public final ImageView poiRedArrowImageView;

  @NonNull
  public final CustomTextView poiTextView;

  @NonNull
  public final CustomTextView poiValueTextView;

  @NonNull
  public final ConstraintLayout priceFilterContainer;

  @NonNull
  public final TextView priceFilterValueTextView;

  @NonNull
  public final CustomTextView priceLabelTextView;

  @NonNull
  public final ImageView priceRedArrowImageView;

  /**
   * Rating row: container, label and arrow only, with no value view, so it is the one filter row
   * without a value field.
   */
  @NonNull
  public final ConstraintLayout ratingContainer;

  @NonNull
  public final CustomTextView ratingLabelTextView;

  @NonNull
  public final ImageView ratingRedArrowImageView;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field is set
   * once to a present view. Most neighbouring parameters share a type, so two swapped arguments in
   * bind would still compile; keep the order in bind's call matched to this list.
   */
  private ResultsListFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout amenitiesContainer, @NonNull CustomTextView amenitiesLabelTextView,
      @NonNull ImageView amenitiesRedArrowImageView, @NonNull TextView amenitiesValueTextView,
      @NonNull ConstraintLayout brandsContainer, @NonNull CustomTextView brandsLabelTextView,
      @NonNull ImageView brandsRedArrowImageView, @NonNull TextView brandsValueTextView,
      @NonNull CustomTextView clearAllTextView,
      @NonNull ConstraintLayout distanceFilterContainer,
      @NonNull TextView distanceFilterValueTextView,
      @NonNull CustomTextView distanceLabelTextView, @NonNull ImageView distanceRedArrowImageView,
      @NonNull ConstraintLayout filtersContainer, @NonNull CustomTextView fitersHeadTextView,
      @NonNull ConstraintLayout hotelTypeContainer,
      @NonNull ImageView hotelTypeRedArrowImageView, @NonNull CustomTextView hotelTypeTextView,
      @NonNull CustomTextView hotelTypeValueTextView, @NonNull ConstraintLayout poiContainer,
      @NonNull ImageView poiRedArrowImageView, @NonNull CustomTextView poiTextView,
      @NonNull CustomTextView poiValueTextView, @NonNull ConstraintLayout priceFilterContainer,
      @NonNull TextView priceFilterValueTextView, @NonNull CustomTextView priceLabelTextView,
      @NonNull ImageView priceRedArrowImageView, @NonNull ConstraintLayout ratingContainer,
      @NonNull CustomTextView ratingLabelTextView, @NonNull ImageView ratingRedArrowImageView) {
    this.rootView = rootView;
    this.amenitiesContainer = amenitiesContainer;
    this.amenitiesLabelTextView = amenitiesLabelTextView;
    this.amenitiesRedArrowImageView = amenitiesRedArrowImageView;
    this.amenitiesValueTextView = amenitiesValueTextView;
    this.brandsContainer = brandsContainer;
    this.brandsLabelTextView = brandsLabelTextView;
    this.brandsRedArrowImageView = brandsRedArrowImageView;
    this.brandsValueTextView = brandsValueTextView;
    this.clearAllTextView = clearAllTextView;
    this.distanceFilterContainer = distanceFilterContainer;
    this.distanceFilterValueTextView = distanceFilterValueTextView;
    this.distanceLabelTextView = distanceLabelTextView;
    this.distanceRedArrowImageView = distanceRedArrowImageView;
    this.filtersContainer = filtersContainer;
    this.fitersHeadTextView = fitersHeadTextView;
    this.hotelTypeContainer = hotelTypeContainer;
    this.hotelTypeRedArrowImageView = hotelTypeRedArrowImageView;
    this.hotelTypeTextView = hotelTypeTextView;
    this.hotelTypeValueTextView = hotelTypeValueTextView;
    this.poiContainer = poiContainer;
    this.poiRedArrowImageView = poiRedArrowImageView;
    this.poiTextView = poiTextView;
    this.poiValueTextView = poiValueTextView;
    this.priceFilterContainer = priceFilterContainer;
    this.priceFilterValueTextView = priceFilterValueTextView;
    this.priceLabelTextView = priceLabelTextView;
    this.priceRedArrowImageView = priceRedArrowImageView;
    this.ratingContainer = ratingContainer;
    this.ratingLabelTextView = ratingLabelTextView;
    this.ratingRedArrowImageView = ratingRedArrowImageView;
  }

  /**
   * Returns the outermost view of the layout, the same view that was passed to bind. When
   * inflating without attachment, this is the view to add to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes that need a parent's LayoutParams are
   * therefore not applied, and the returned root is attached nowhere.
   */
  @NonNull
  public static ResultsListFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent given, the inflater can build the root's layout params from that parent's type
   * even when attachToParent is false.
   */
  @NonNull
  public static ResultsListFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root. With true
    // it would return parent instead, and bind would then look up these IDs starting from the
    // wrong view.
    View root = inflater.inflate(R.layout.results_list_filters, parent, false);
    // Attachment is done by hand after inflation. A true flag therefore requires a non-null
    // parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout, including one inflated elsewhere. The view must
   * be a LinearLayout, otherwise the final cast throws ClassCastException, which happens only
   * after all 30 child lookups have passed.
   */
  @NonNull
  public static ResultsListFiltersBinding bind(@NonNull View rootView) {
    // Always holds the ID tried last. When a lookup fails and control leaves the block, it
    // therefore names the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block to the error code below. Reaching the
    // return inside the block means every view was found.
    missingId: {
      id = R.id.amenitiesContainer;
      // findChildViewById searches the views below rootView, not rootView itself. Its result is
      // assigned to the declared type, so a view of a different class under this ID throws
      // ClassCastException on assignment.
      ConstraintLayout amenitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesContainer == null) {
        break missingId;
      }

      id = R.id.amenitiesLabelTextView;
      CustomTextView amenitiesLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesLabelTextView == null) {
        break missingId;
      }

      id = R.id.amenitiesRedArrowImageView;
      ImageView amenitiesRedArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesRedArrowImageView == null) {
        break missingId;
      }

      id = R.id.amenitiesValueTextView;
      TextView amenitiesValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesValueTextView == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss. For example, with both
      // brandsContainer and poiContainer absent, only brandsContainer is reported, and
      // poiContainer shows up only after that one is restored.
      id = R.id.brandsContainer;
      ConstraintLayout brandsContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandsContainer == null) {
        break missingId;
      }

      id = R.id.brandsLabelTextView;
      CustomTextView brandsLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (brandsLabelTextView == null) {
        break missingId;
      }

      id = R.id.brandsRedArrowImageView;
      ImageView brandsRedArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (brandsRedArrowImageView == null) {
        break missingId;
      }

      id = R.id.brandsValueTextView;
      TextView brandsValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (brandsValueTextView == null) {
        break missingId;
      }

      id = R.id.clearAllTextView;
      CustomTextView clearAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (clearAllTextView == null) {
        break missingId;
      }

      id = R.id.distanceFilterContainer;
      ConstraintLayout distanceFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (distanceFilterContainer == null) {
        break missingId;
      }

      id = R.id.distanceFilterValueTextView;
      TextView distanceFilterValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceFilterValueTextView == null) {
        break missingId;
      }

      id = R.id.distanceLabelTextView;
      CustomTextView distanceLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabelTextView == null) {
        break missingId;
      }

      id = R.id.distanceRedArrowImageView;
      ImageView distanceRedArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (distanceRedArrowImageView == null) {
        break missingId;
      }

      // This container is required like every row's views, even though no row field depends on it.
      id = R.id.filtersContainer;
      ConstraintLayout filtersContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtersContainer == null) {
        break missingId;
      }

      id = R.id.fitersHeadTextView;
      CustomTextView fitersHeadTextView = ViewBindings.findChildViewById(rootView, id);
      if (fitersHeadTextView == null) {
        break missingId;
      }

      id = R.id.hotelTypeContainer;
      ConstraintLayout hotelTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (hotelTypeContainer == null) {
        break missingId;
      }

      id = R.id.hotelTypeRedArrowImageView;
      ImageView hotelTypeRedArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (hotelTypeRedArrowImageView == null) {
        break missingId;
      }

      id = R.id.hotelTypeTextView;
      CustomTextView hotelTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (hotelTypeTextView == null) {
        break missingId;
      }

      id = R.id.hotelTypeValueTextView;
      CustomTextView hotelTypeValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (hotelTypeValueTextView == null) {
        break missingId;
      }

      id = R.id.poiContainer;
      ConstraintLayout poiContainer = ViewBindings.findChildViewById(rootView, id);
      if (poiContainer == null) {
        break missingId;
      }

      id = R.id.poiRedArrowImageView;
      ImageView poiRedArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (poiRedArrowImageView == null) {
        break missingId;
      }

      id = R.id.poiTextView;
      CustomTextView poiTextView = ViewBindings.findChildViewById(rootView, id);
      if (poiTextView == null) {
        break missingId;
      }

      id = R.id.poiValueTextView;
      CustomTextView poiValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (poiValueTextView == null) {
        break missingId;
      }

      id = R.id.priceFilterContainer;
      ConstraintLayout priceFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceFilterContainer == null) {
        break missingId;
      }

      id = R.id.priceFilterValueTextView;
      TextView priceFilterValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceFilterValueTextView == null) {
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

      id = R.id.ratingContainer;
      ConstraintLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.ratingLabelTextView;
      CustomTextView ratingLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabelTextView == null) {
        break missingId;
      }

      // Once this last check passes, every local is non-null, which matches the @NonNull promise
      // on each field.
      id = R.id.ratingRedArrowImageView;
      ImageView ratingRedArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (ratingRedArrowImageView == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, so a wrong root type is reported only when no
      // child ID is missing.
      return new ResultsListFiltersBinding((LinearLayout) rootView, amenitiesContainer,
          amenitiesLabelTextView, amenitiesRedArrowImageView, amenitiesValueTextView,
          brandsContainer, brandsLabelTextView, brandsRedArrowImageView, brandsValueTextView,
          clearAllTextView, distanceFilterContainer, distanceFilterValueTextView,
          distanceLabelTextView, distanceRedArrowImageView, filtersContainer, fitersHeadTextView,
          hotelTypeContainer, hotelTypeRedArrowImageView, hotelTypeTextView, hotelTypeValueTextView,
          poiContainer, poiRedArrowImageView, poiTextView, poiValueTextView, priceFilterContainer,
          priceFilterValueTextView, priceLabelTextView, priceRedArrowImageView, ratingContainer,
          ratingLabelTextView, ratingRedArrowImageView);
    }
    // getResourceName returns the full package:type/entry form, for example ending in
    // :id/clearAllTextView when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding either comes back complete or not at all; callers never receive one with some
    // fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
