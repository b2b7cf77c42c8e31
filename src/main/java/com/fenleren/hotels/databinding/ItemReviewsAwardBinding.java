/*
 * Gives typed access to the views of the item_reviews_award layout, whose root is a LinearLayout
 * holding an award image and a description text. Both inflate overloads end in bind, and bind can
 * also take a view that was inflated elsewhere. bind either fills every field or throws, so a
 * returned binding holds no null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

/**
 * Java class used to access a layout resource file with view binding.
 */
public final class ItemReviewsAwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView awardImageView;

  @NonNull
  public final TextView descriptionAwardTextView;

  /**
   * Refers to the same LinearLayout as rootView. bind sets it by casting the root rather than by
   * searching the children.
   */
  @NonNull
  public final LinearLayout rootHotelReviews;

  private ItemReviewsAwardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView awardImageView, @NonNull TextView descriptionAwardTextView,
      @NonNull LinearLayout rootHotelReviews) {
    this.rootView = rootView;
    this.awardImageView = awardImageView;
    this.descriptionAwardTextView = descriptionAwardTextView;
    this.rootHotelReviews = rootHotelReviews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewsAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewsAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new row itself and uses parent only for
    // layout params. The row is attached separately, so bind always receives the row. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_reviews_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewsAwardBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out while id still names the missing view. For
    // example, a layout without descriptionAwardTextView produces a message naming that id.
    missingId: {
      id = R.id.awardImageView;
      ImageView awardImageView = ViewBindings.findChildViewById(rootView, id);
      if (awardImageView == null) {
        break missingId;
      }

      id = R.id.descriptionAwardTextView;
      TextView descriptionAwardTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionAwardTextView == null) {
        break missingId;
      }

      LinearLayout rootHotelReviews = (LinearLayout) rootView;

      return new ItemReviewsAwardBinding((LinearLayout) rootView, awardImageView,
          descriptionAwardTextView, rootHotelReviews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
