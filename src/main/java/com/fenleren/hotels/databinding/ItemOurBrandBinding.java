/*
 * Wraps the item_our_brand layout: a CardView root containing two ImageViews, brandImageView and
 * hotelImageView, and a TextView, hotelNameTextView. inflate builds the tree and always hands it
 * to bind. bind looks up the three children in that order and throws NullPointerException naming
 * the first one missing. resultsPageListCardView and the value from getRoot are the same root
 * CardView.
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

public final class ItemOurBrandBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView brandImageView;

  @NonNull
  public final ImageView hotelImageView;

  @NonNull
  public final TextView hotelNameTextView;

  @NonNull
  public final CardView resultsPageListCardView;

  private ItemOurBrandBinding(@NonNull CardView rootView, @NonNull ImageView brandImageView,
      @NonNull ImageView hotelImageView, @NonNull TextView hotelNameTextView,
      @NonNull CardView resultsPageListCardView) {
    this.rootView = rootView;
    this.brandImageView = brandImageView;
    this.hotelImageView = hotelImageView;
    this.hotelNameTextView = hotelNameTextView;
    this.resultsPageListCardView = resultsPageListCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOurBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOurBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the card rather than the parent. The separate addView
    // does the attaching and fails on a null parent.
    View root = inflater.inflate(R.layout.item_our_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOurBrandBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The three lookups run in order and stop at the first miss. For example, with brandImageView
    // present and hotelImageView absent, hotelNameTextView is never searched and the message names
    // hotelImageView.
    missingId: {
      id = R.id.brandImageView;
      ImageView brandImageView = ViewBindings.findChildViewById(rootView, id);
      if (brandImageView == null) {
        break missingId;
      }

      id = R.id.hotelImageView;
      ImageView hotelImageView = ViewBindings.findChildViewById(rootView, id);
      if (hotelImageView == null) {
        break missingId;
      }

      id = R.id.hotelNameTextView;
      TextView hotelNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (hotelNameTextView == null) {
        break missingId;
      }

      // It is taken from the root by a cast, so a root of another type throws ClassCastException
      // after the three lookups pass.
      CardView resultsPageListCardView = (CardView) rootView;

      return new ItemOurBrandBinding((CardView) rootView, brandImageView, hotelImageView,
          hotelNameTextView, resultsPageListCardView);
    }
    // The message carries the full resource name of the id set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
