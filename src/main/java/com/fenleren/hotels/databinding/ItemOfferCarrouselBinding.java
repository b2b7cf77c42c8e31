/*
 * Binds the item_offer_carrousel layout, whose root FrameLayout must contain an ImageView with id
 * multiOffer_item_image. inflate creates the view and passes it to bind, which looks up that one
 * child and wraps the root and the image in an immutable holder.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class ItemOfferCarrouselBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView multiOfferItemImage;

  private ItemOfferCarrouselBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView multiOfferItemImage) {
    this.rootView = rootView;
    this.multiOfferItemImage = multiOfferItemImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfferCarrouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfferCarrouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so root is the item's own FrameLayout and not the parent. addView then
    // attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_offer_carrousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfferCarrouselBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.multiOffer_item_image;
      // This is null when no view under the root has this id, and that leads to the exception
      // below, which names multiOffer_item_image.
      ImageView multiOfferItemImage = ViewBindings.findChildViewById(rootView, id);
      if (multiOfferItemImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemOfferCarrouselBinding((FrameLayout) rootView, multiOfferItemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
