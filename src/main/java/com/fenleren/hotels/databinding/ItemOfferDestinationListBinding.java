/*
 * Wraps the item_offer_destination_list layout: a CardView root holding a ConstraintLayout with id
 * destinationContainer and a TextView with id nameTextView. Both inflate overloads route through
 * bind, which looks up the two children in order and throws on the first one absent. The root is
 * exposed twice, through getRoot and as resultsPageListCardView, and both are the same CardView.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class ItemOfferDestinationListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout destinationContainer;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final CardView resultsPageListCardView;

  private ItemOfferDestinationListBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout destinationContainer, @NonNull TextView nameTextView,
      @NonNull CardView resultsPageListCardView) {
    this.rootView = rootView;
    this.destinationContainer = destinationContainer;
    this.nameTextView = nameTextView;
    this.resultsPageListCardView = resultsPageListCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfferDestinationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfferDestinationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the card itself; it is still sized with the
    // parent's layout params. Attaching with addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_offer_destination_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfferDestinationListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if destinationContainer is found but nameTextView is not, id is left at
    // R.id.nameTextView when the block exits, so the exception message names that view.
    missingId: {
      id = R.id.destinationContainer;
      ConstraintLayout destinationContainer = ViewBindings.findChildViewById(rootView, id);
      if (destinationContainer == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // The card field is the root itself, not a lookup; a root that is not a CardView throws
      // ClassCastException here.
      CardView resultsPageListCardView = (CardView) rootView;

      return new ItemOfferDestinationListBinding((CardView) rootView, destinationContainer,
          nameTextView, resultsPageListCardView);
    }
    // getResourceName turns the id left by the break into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
