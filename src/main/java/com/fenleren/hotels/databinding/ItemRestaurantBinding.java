/*
 * Binds the item_restaurant layout, a card with a photo, name, description, opening-hours label
 * and value, and a button-like text view, to typed final fields. Either inflate overload inflates
 * the layout without attaching it, optionally adds it to the parent, and then calls bind. bind
 * looks up each child under the root in a fixed order and builds the immutable binding only when
 * all six are found. The first missing one ends the search with an exception naming its id.
 * Callers can also pass an inflated view straight to bind.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class ItemRestaurantBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomTextView restaurantButtonTextView;

  /**
   * The same object as rootView, because bind takes the root card itself for this field.
   */
  @NonNull
  public final CardView restaurantCardView;

  @NonNull
  public final TextView restaurantDescTextView;

  @NonNull
  public final CustomTextView restaurantHoursLabel;

  @NonNull
  public final TextView restaurantHoursTextView;

  @NonNull
  public final TextView restaurantNameTextView;

  @NonNull
  public final ImageView restaurantPhotoImageView;

  private ItemRestaurantBinding(@NonNull CardView rootView,
      @NonNull CustomTextView restaurantButtonTextView, @NonNull CardView restaurantCardView,
      @NonNull TextView restaurantDescTextView, @NonNull CustomTextView restaurantHoursLabel,
      @NonNull TextView restaurantHoursTextView, @NonNull TextView restaurantNameTextView,
      @NonNull ImageView restaurantPhotoImageView) {
    this.rootView = rootView;
    this.restaurantButtonTextView = restaurantButtonTextView;
    this.restaurantCardView = restaurantCardView;
    this.restaurantDescTextView = restaurantDescTextView;
    this.restaurantHoursLabel = restaurantHoursLabel;
    this.restaurantHoursTextView = restaurantHoursTextView;
    this.restaurantNameTextView = restaurantNameTextView;
    this.restaurantPhotoImageView = restaurantPhotoImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root keeps no container layout params until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps root equal to the card itself. When attachToParent is
    // true it is added below, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.item_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRestaurantBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup updates id before searching, so id always names the view being checked. With
      // both the button and the description missing, the message names only the button, because it
      // is checked first.
      id = R.id.restaurantButtonTextView;
      // The found view is cast to the declared type at this assignment, so a different widget
      // class under this id throws ClassCastException here, not a missing-view error.
      CustomTextView restaurantButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantButtonTextView == null) {
        break missingId;
      }

      // The card is the root, not a descendant, so it is cast rather than looked up. A root that
      // is not a CardView fails here after the button lookup.
      CardView restaurantCardView = (CardView) rootView;

      id = R.id.restaurantDescTextView;
      TextView restaurantDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDescTextView == null) {
        break missingId;
      }

      id = R.id.restaurantHoursLabel;
      CustomTextView restaurantHoursLabel = ViewBindings.findChildViewById(rootView, id);
      if (restaurantHoursLabel == null) {
        break missingId;
      }

      id = R.id.restaurantHoursTextView;
      TextView restaurantHoursTextView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantHoursTextView == null) {
        break missingId;
      }

      id = R.id.restaurantNameTextView;
      TextView restaurantNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNameTextView == null) {
        break missingId;
      }

      id = R.id.restaurantPhotoImageView;
      ImageView restaurantPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantPhotoImageView == null) {
        break missingId;
      }

      return new ItemRestaurantBinding((CardView) rootView, restaurantButtonTextView,
          restaurantCardView, restaurantDescTextView, restaurantHoursLabel, restaurantHoursTextView,
          restaurantNameTextView, restaurantPhotoImageView);
    }
    // Reached only through a break, with id left at the view that was not found. The message gives
    // that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
