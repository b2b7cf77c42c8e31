/*
 * Binds the image and the text of custom_view_review_traveler_rating_summary_item to typed fields
 * under a LinearLayout root. inflate builds the layout and calls bind, which finds both ids,
 * throws naming the first that is missing, and otherwise creates the binding through the private
 * constructor.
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

public final class CustomViewReviewTravelerRatingSummaryItemBinding implements ViewBinding {
  /**
   * The LinearLayout root, exposed only through getRoot with that narrowed type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView travelerRatingSummaryImageView;

  @NonNull
  public final TextView travelerRatingSummaryTextView;

  private CustomViewReviewTravelerRatingSummaryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView travelerRatingSummaryImageView,
      @NonNull TextView travelerRatingSummaryTextView) {
    this.rootView = rootView;
    this.travelerRatingSummaryImageView = travelerRatingSummaryImageView;
    this.travelerRatingSummaryTextView = travelerRatingSummaryTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewReviewTravelerRatingSummaryItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewReviewTravelerRatingSummaryItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to build layout params; addView below attaches by hand and fails if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.custom_view_review_traveler_rating_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewReviewTravelerRatingSummaryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The image is searched first, so if it is missing the text view is never looked up and the
    // message names the image's id.
    missingId: {
      id = R.id.travelerRatingSummaryImageView;
      ImageView travelerRatingSummaryImageView = ViewBindings.findChildViewById(rootView, id);
      if (travelerRatingSummaryImageView == null) {
        break missingId;
      }

      id = R.id.travelerRatingSummaryTextView;
      TextView travelerRatingSummaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (travelerRatingSummaryTextView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new CustomViewReviewTravelerRatingSummaryItemBinding((LinearLayout) rootView,
          travelerRatingSummaryImageView, travelerRatingSummaryTextView);
    }
    // Only a break reaches this point, with id holding the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
