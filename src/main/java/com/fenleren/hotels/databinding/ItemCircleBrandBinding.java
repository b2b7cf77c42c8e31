/*
 * Gives typed access to the item_circle_brand layout: a brand image, a name text view, a selector
 * image, and the ConstraintLayout root, which is also exposed as brandItemContainer. inflate
 * builds the tree and calls bind. bind finds the three children by id and either returns the
 * binding or throws a NullPointerException naming the first id that was absent.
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

public final class ItemCircleBrandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView brandImageView;

  @NonNull
  public final ConstraintLayout brandItemContainer;

  @NonNull
  public final TextView brandNameTextView;

  @NonNull
  public final ImageView selectorImageView;

  private ItemCircleBrandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView brandImageView, @NonNull ConstraintLayout brandItemContainer,
      @NonNull TextView brandNameTextView, @NonNull ImageView selectorImageView) {
    this.rootView = rootView;
    this.brandImageView = brandImageView;
    this.brandItemContainer = brandItemContainer;
    this.brandNameTextView = brandNameTextView;
    this.selectorImageView = selectorImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and attached by hand below. If attachToParent
    // is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_circle_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleBrandBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first view that is not found.
    int id;
    // The search order is image, name, selector. If only the selector is missing, id ends as
    // R.id.selectorImageView when the block is left, and that name appears in the message.
    missingId: {
      id = R.id.brandImageView;
      ImageView brandImageView = ViewBindings.findChildViewById(rootView, id);
      if (brandImageView == null) {
        break missingId;
      }

      // brandItemContainer is the root itself, taken by a cast rather than a lookup, so it adds no
      // missing-view case. If the root is some other view type, this line throws
      // ClassCastException.
      ConstraintLayout brandItemContainer = (ConstraintLayout) rootView;

      id = R.id.brandNameTextView;
      TextView brandNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (brandNameTextView == null) {
        break missingId;
      }

      id = R.id.selectorImageView;
      ImageView selectorImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectorImageView == null) {
        break missingId;
      }

      return new ItemCircleBrandBinding((ConstraintLayout) rootView, brandImageView,
          brandItemContainer, brandNameTextView, selectorImageView);
    }
    // This is reached only after a break. It converts the held id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
