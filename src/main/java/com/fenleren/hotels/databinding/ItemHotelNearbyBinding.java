/*
 * Binds the nearby-hotel item layout, exposing its address, brand image, button, distance, image
 * and name as typed fields, plus a nested rating binding. inflate builds the layout and passes its
 * root to bind. bind looks up each required child in order and throws, naming the first absent id.
 * The rating child is an included layout, so bind wraps it in its own ItemReviewBinding and
 * callers get that binding rather than a raw view.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextView;
import com.fenleren.hotels.common.view.components.ExternalMediaView;

public final class ItemHotelNearbyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView nearbyHotelAddress;

  @NonNull
  public final AppCompatImageView nearbyHotelBrand;

  @NonNull
  public final CustomButton nearbyHotelButton;

  @NonNull
  public final CustomTextView nearbyHotelDistance;

  @NonNull
  public final ExternalMediaView nearbyHotelImage;

  @NonNull
  public final TextView nearbyHotelName;

  /**
   * A nested binding, not a view; its root is the view found under the nearbyHotelRatting id.
   */
  @NonNull
  public final ItemReviewBinding nearbyHotelRatting;

  private ItemHotelNearbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView nearbyHotelAddress, @NonNull AppCompatImageView nearbyHotelBrand,
      @NonNull CustomButton nearbyHotelButton, @NonNull CustomTextView nearbyHotelDistance,
      @NonNull ExternalMediaView nearbyHotelImage, @NonNull TextView nearbyHotelName,
      @NonNull ItemReviewBinding nearbyHotelRatting) {
    this.rootView = rootView;
    this.nearbyHotelAddress = nearbyHotelAddress;
    this.nearbyHotelBrand = nearbyHotelBrand;
    this.nearbyHotelButton = nearbyHotelButton;
    this.nearbyHotelDistance = nearbyHotelDistance;
    this.nearbyHotelImage = nearbyHotelImage;
    this.nearbyHotelName = nearbyHotelName;
    this.nearbyHotelRatting = nearbyHotelRatting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotelNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotelNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params; the addView call does any attaching,
    // so root is always this layout's top view. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_hotel_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotelNearbyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id holding the failing resource. Only the first missing
    // view in declaration order is named: with address and name both absent, the message names
    // nearbyHotelAddress.
    missingId: {
      id = R.id.nearbyHotelAddress;
      CustomTextView nearbyHotelAddress = ViewBindings.findChildViewById(rootView, id);
      if (nearbyHotelAddress == null) {
        break missingId;
      }

      id = R.id.nearbyHotelBrand;
      AppCompatImageView nearbyHotelBrand = ViewBindings.findChildViewById(rootView, id);
      if (nearbyHotelBrand == null) {
        break missingId;
      }

      id = R.id.nearbyHotelButton;
      CustomButton nearbyHotelButton = ViewBindings.findChildViewById(rootView, id);
      if (nearbyHotelButton == null) {
        break missingId;
      }

      id = R.id.nearbyHotelDistance;
      CustomTextView nearbyHotelDistance = ViewBindings.findChildViewById(rootView, id);
      if (nearbyHotelDistance == null) {
        break missingId;
      }

      id = R.id.nearbyHotelImage;
      // The assignment casts the found view to ExternalMediaView. A view of another class under
      // this id throws ClassCastException, not the missing-view error.
      ExternalMediaView nearbyHotelImage = ViewBindings.findChildViewById(rootView, id);
      if (nearbyHotelImage == null) {
        break missingId;
      }

      id = R.id.nearbyHotelName;
      TextView nearbyHotelName = ViewBindings.findChildViewById(rootView, id);
      if (nearbyHotelName == null) {
        break missingId;
      }

      id = R.id.nearbyHotelRatting;
      // Looked up as a plain View because it only serves as the root handed to
      // ItemReviewBinding.bind on the next step.
      View nearbyHotelRatting = ViewBindings.findChildViewById(rootView, id);
      if (nearbyHotelRatting == null) {
        break missingId;
      }
      // Any exception thrown by ItemReviewBinding.bind propagates straight out of this method; it
      // does not go through the missing-id message below.
      ItemReviewBinding binding_nearbyHotelRatting = ItemReviewBinding.bind(nearbyHotelRatting);

      // The root is cast to ConstraintLayout only after all lookups succeed; a root of another
      // type throws ClassCastException here.
      return new ItemHotelNearbyBinding((ConstraintLayout) rootView, nearbyHotelAddress,
          nearbyHotelBrand, nearbyHotelButton, nearbyHotelDistance, nearbyHotelImage,
          nearbyHotelName, binding_nearbyHotelRatting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
