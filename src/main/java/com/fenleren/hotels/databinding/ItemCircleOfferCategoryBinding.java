/*
 * Gives typed access to the item_circle_offer_category layout: a category image, a name text view,
 * a selector image, and the ConstraintLayout root, which is exposed a second time as
 * categoryItemContainer. Each inflate overload inflates that layout and delegates to bind. bind
 * resolves the three children by id in order, then either returns the binding or throws a
 * NullPointerException with the name of the first id not found.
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

public final class ItemCircleOfferCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryImageView;

  @NonNull
  public final ConstraintLayout categoryItemContainer;

  @NonNull
  public final TextView categoryNameTextView;

  @NonNull
  public final ImageView selectorImageView;

  private ItemCircleOfferCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryImageView, @NonNull ConstraintLayout categoryItemContainer,
      @NonNull TextView categoryNameTextView, @NonNull ImageView selectorImageView) {
    this.rootView = rootView;
    this.categoryImageView = categoryImageView;
    this.categoryItemContainer = categoryItemContainer;
    this.categoryNameTextView = categoryNameTextView;
    this.selectorImageView = selectorImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleOfferCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleOfferCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to shape the root's layout params; attaching is left to the check below.
    // Passing true for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_circle_offer_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleOfferCategoryBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first view that is not found.
    int id;
    // The ids are checked in order: image, name, selector. For example, with a missing name view,
    // id remains R.id.categoryNameTextView and the selector is never searched.
    missingId: {
      id = R.id.categoryImageView;
      ImageView categoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (categoryImageView == null) {
        break missingId;
      }

      // This is not a lookup: the container field is the root cast to ConstraintLayout. That cast
      // throws ClassCastException for any other root type, before any later id is checked.
      ConstraintLayout categoryItemContainer = (ConstraintLayout) rootView;

      id = R.id.categoryNameTextView;
      TextView categoryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameTextView == null) {
        break missingId;
      }

      id = R.id.selectorImageView;
      ImageView selectorImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectorImageView == null) {
        break missingId;
      }

      // rootView and categoryItemContainer point to the same view object.
      return new ItemCircleOfferCategoryBinding((ConstraintLayout) rootView, categoryImageView,
          categoryItemContainer, categoryNameTextView, selectorImageView);
    }
    // The id left by the break becomes a resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
