/*
 * Binds the room display header: hotel name, address, map image, carousel, edit-search header, two
 * ComposeView slots, a shadow, a see-hotel text and an embedded review section. inflate builds the
 * tree from its resource, and bind collects each child by id in field order. bind stops with a
 * NullPointerException naming the first id not found. The review section is held as a nested
 * ItemReviewBinding built from the view found under the review id. headerConstraintLayout is the
 * root itself, so it and getRoot return the same object.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;
import com.fenleren.hotels.overview.view.HotelCarouselView;
import com.fenleren.hotels.resultspage.list.view.ResultsPageListSearchHeader;

public final class RoomDisplayHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final ConstraintLayout headerConstraintLayout;

  @NonNull
  public final ImageView hotelMapImageView;

  @NonNull
  public final TextView hotelNameRDTextView;

  @NonNull
  public final ResultsPageListSearchHeader itemEditSearch;

  @NonNull
  public final ComposeView optionalMessageRDContainer;

  /**
   * Nested binding for the review section; its child views are reached through this object rather
   * than as fields of the header.
   */
  @NonNull
  public final ItemReviewBinding review;

  @NonNull
  public final View roomDisplayHeaderShadow;

  @NonNull
  public final HotelCarouselView roomDisplayHotelCarousel;

  @NonNull
  public final ComposeView roomDisplayUniqueSellingPointsBanner;

  @NonNull
  public final CustomTextView seeHotelTextView;

  private RoomDisplayHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressTextView, @NonNull ConstraintLayout headerConstraintLayout,
      @NonNull ImageView hotelMapImageView, @NonNull TextView hotelNameRDTextView,
      @NonNull ResultsPageListSearchHeader itemEditSearch,
      @NonNull ComposeView optionalMessageRDContainer, @NonNull ItemReviewBinding review,
      @NonNull View roomDisplayHeaderShadow, @NonNull HotelCarouselView roomDisplayHotelCarousel,
      @NonNull ComposeView roomDisplayUniqueSellingPointsBanner,
      @NonNull CustomTextView seeHotelTextView) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.headerConstraintLayout = headerConstraintLayout;
    this.hotelMapImageView = hotelMapImageView;
    this.hotelNameRDTextView = hotelNameRDTextView;
    this.itemEditSearch = itemEditSearch;
    this.optionalMessageRDContainer = optionalMessageRDContainer;
    this.review = review;
    this.roomDisplayHeaderShadow = roomDisplayHeaderShadow;
    this.roomDisplayHotelCarousel = roomDisplayHotelCarousel;
    this.roomDisplayUniqueSellingPointsBanner = roomDisplayUniqueSellingPointsBanner;
    this.seeHotelTextView = seeHotelTextView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDisplayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the header without a container, so the root has no layout parameters from a parent
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDisplayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does it, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.room_display_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDisplayHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the code after this block can name the view whose
    // lookup returned null.
    missingId: {
      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      // No lookup is done here: the header container is the root, cast as such. A root of another
      // type throws ClassCastException at this cast, before any of the later lookups run.
      ConstraintLayout headerConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.hotelMapImageView;
      ImageView hotelMapImageView = ViewBindings.findChildViewById(rootView, id);
      if (hotelMapImageView == null) {
        break missingId;
      }

      id = R.id.hotelNameRDTextView;
      TextView hotelNameRDTextView = ViewBindings.findChildViewById(rootView, id);
      if (hotelNameRDTextView == null) {
        break missingId;
      }

      id = R.id.itemEditSearch;
      ResultsPageListSearchHeader itemEditSearch = ViewBindings.findChildViewById(rootView, id);
      if (itemEditSearch == null) {
        break missingId;
      }

      id = R.id.optionalMessageRDContainer;
      ComposeView optionalMessageRDContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionalMessageRDContainer == null) {
        break missingId;
      }

      id = R.id.review;
      // Looked up as a plain View because the typed wrapper is built from it in the next step.
      View review = ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }
      // ItemReviewBinding.bind does its own lookups inside the review view. This method does not
      // catch anything it throws.
      ItemReviewBinding binding_review = ItemReviewBinding.bind(review);

      id = R.id.roomDisplayHeaderShadow;
      View roomDisplayHeaderShadow = ViewBindings.findChildViewById(rootView, id);
      if (roomDisplayHeaderShadow == null) {
        break missingId;
      }

      id = R.id.roomDisplayHotelCarousel;
      HotelCarouselView roomDisplayHotelCarousel = ViewBindings.findChildViewById(rootView, id);
      if (roomDisplayHotelCarousel == null) {
        break missingId;
      }

      id = R.id.roomDisplayUniqueSellingPointsBanner;
      ComposeView roomDisplayUniqueSellingPointsBanner = ViewBindings.findChildViewById(rootView, id);
      if (roomDisplayUniqueSellingPointsBanner == null) {
        break missingId;
      }

      id = R.id.seeHotelTextView;
      CustomTextView seeHotelTextView = ViewBindings.findChildViewById(rootView, id);
      if (seeHotelTextView == null) {
        break missingId;
      }

      // The constructor stores binding_review, not the raw review view, in the review field.
      return new RoomDisplayHeaderBinding((ConstraintLayout) rootView, addressTextView,
          headerConstraintLayout, hotelMapImageView, hotelNameRDTextView, itemEditSearch,
          optionalMessageRDContainer, binding_review, roomDisplayHeaderShadow,
          roomDisplayHotelCarousel, roomDisplayUniqueSellingPointsBanner, seeHotelTextView);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
