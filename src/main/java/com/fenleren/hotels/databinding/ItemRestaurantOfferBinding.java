/*
 * Binds the item_restaurant_offer layout, an offer card with image, title, description and a
 * book-now button, to typed final fields. The inflate overloads inflate the card without attaching
 * it, add it to the parent on request, and hand it to bind. bind checks the button first and then
 * the three content views. It returns one immutable binding, or throws naming the first id it
 * could not find. Its field names match ItemRelatedOfferBinding, with the extra button.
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
import com.fenleren.hotels.common.view.components.CustomButton;

public final class ItemRestaurantOfferBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomButton bookNowButton;

  /**
   * Holds the root card itself, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final CardView relatedOfferCardView;

  @NonNull
  public final TextView relatedOfferDescription;

  @NonNull
  public final ImageView relatedOfferImageView;

  @NonNull
  public final TextView relatedOfferTitle;

  private ItemRestaurantOfferBinding(@NonNull CardView rootView,
      @NonNull CustomButton bookNowButton, @NonNull CardView relatedOfferCardView,
      @NonNull TextView relatedOfferDescription, @NonNull ImageView relatedOfferImageView,
      @NonNull TextView relatedOfferTitle) {
    this.rootView = rootView;
    this.bookNowButton = bookNowButton;
    this.relatedOfferCardView = relatedOfferCardView;
    this.relatedOfferDescription = relatedOfferDescription;
    this.relatedOfferImageView = relatedOfferImageView;
    this.relatedOfferTitle = relatedOfferTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRestaurantOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRestaurantOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so root is the card, not the parent. A true attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_restaurant_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRestaurantOfferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The button is checked before the root cast, so a layout lacking it reports a missing-view
      // error even if the root is not a CardView.
      id = R.id.bookNowButton;
      CustomButton bookNowButton = ViewBindings.findChildViewById(rootView, id);
      if (bookNowButton == null) {
        break missingId;
      }

      // No lookup is needed for the card because it is the root. A non-CardView root throws
      // ClassCastException at this cast.
      CardView relatedOfferCardView = (CardView) rootView;

      id = R.id.relatedOfferDescription;
      TextView relatedOfferDescription = ViewBindings.findChildViewById(rootView, id);
      if (relatedOfferDescription == null) {
        break missingId;
      }

      id = R.id.relatedOfferImageView;
      ImageView relatedOfferImageView = ViewBindings.findChildViewById(rootView, id);
      if (relatedOfferImageView == null) {
        break missingId;
      }

      id = R.id.relatedOfferTitle;
      TextView relatedOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (relatedOfferTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so every field of the new binding is
      // non-null.
      return new ItemRestaurantOfferBinding((CardView) rootView, bookNowButton, relatedOfferCardView,
          relatedOfferDescription, relatedOfferImageView, relatedOfferTitle);
    }
    // id is the last id assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
