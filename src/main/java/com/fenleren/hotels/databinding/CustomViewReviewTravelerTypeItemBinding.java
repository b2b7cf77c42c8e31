/*
 * Binds the image, label and value views of custom_view_review_traveler_type_item to typed fields
 * under a LinearLayout root. The inflate methods create the layout and hand it to bind, which
 * searches three ids in order, throws naming the first one missing, and otherwise builds the
 * binding.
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

public final class CustomViewReviewTravelerTypeItemBinding implements ViewBinding {
  /**
   * The LinearLayout root, returned by getRoot without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView travelerTypeImageView;

  @NonNull
  public final TextView travelerTypeTextView;

  /**
   * A separate TextView from travelerTypeTextView; bind requires both ids to be present.
   */
  @NonNull
  public final TextView travelerTypeValueTextView;

  private CustomViewReviewTravelerTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView travelerTypeImageView, @NonNull TextView travelerTypeTextView,
      @NonNull TextView travelerTypeValueTextView) {
    this.rootView = rootView;
    this.travelerTypeImageView = travelerTypeImageView;
    this.travelerTypeTextView = travelerTypeTextView;
    this.travelerTypeValueTextView = travelerTypeValueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewReviewTravelerTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are built for the root from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewReviewTravelerTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_view_review_traveler_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewReviewTravelerTypeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run image, label, value; e.g. with only the value view absent, the first two
    // succeed and the exception names travelerTypeValueTextView.
    missingId: {
      id = R.id.travelerTypeImageView;
      ImageView travelerTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (travelerTypeImageView == null) {
        break missingId;
      }

      id = R.id.travelerTypeTextView;
      TextView travelerTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (travelerTypeTextView == null) {
        break missingId;
      }

      id = R.id.travelerTypeValueTextView;
      TextView travelerTypeValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (travelerTypeValueTextView == null) {
        break missingId;
      }

      // The LinearLayout cast of the root is reached only after all three lookups succeed.
      return new CustomViewReviewTravelerTypeItemBinding((LinearLayout) rootView,
          travelerTypeImageView, travelerTypeTextView, travelerTypeValueTextView);
    }
    // getResourceName turns the id left by the break into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
