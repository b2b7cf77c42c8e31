/*
 * Wraps the item_related_offer layout so callers reach its title, description and image views
 * through typed final fields instead of repeated lookups. Both inflate overloads build the view
 * tree and pass it to bind, which finds each required child, stores them in one immutable
 * instance, and throws as soon as one is absent. bind can also be called directly on a view that
 * was inflated elsewhere.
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

public final class ItemRelatedOfferBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Set to the root itself in bind, so this field and getRoot() refer to the same card.
   */
  @NonNull
  public final CardView relatedOfferCardView;

  @NonNull
  public final TextView relatedOfferDescription;

  @NonNull
  public final ImageView relatedOfferImageView;

  @NonNull
  public final TextView relatedOfferTitle;

  private ItemRelatedOfferBinding(@NonNull CardView rootView, @NonNull CardView relatedOfferCardView,
      @NonNull TextView relatedOfferDescription, @NonNull ImageView relatedOfferImageView,
      @NonNull TextView relatedOfferTitle) {
    this.rootView = rootView;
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
  public static ItemRelatedOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelatedOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so root is the layout's own card rather than the
    // parent. The parent only supplies layout params. Attaching happens below, and a true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_related_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelatedOfferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is the card, so it needs no lookup. This cast throws ClassCastException if bind
      // gets a view that is not a CardView.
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

      return new ItemRelatedOfferBinding((CardView) rootView, relatedOfferCardView,
          relatedOfferDescription, relatedOfferImageView, relatedOfferTitle);
    }
    // id still holds the lookup that failed, so the message names that view in package:type/name
    // form, ending in id/relatedOfferTitle when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
