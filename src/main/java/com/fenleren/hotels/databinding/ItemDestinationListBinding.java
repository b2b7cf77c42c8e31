/*
 * Holds typed references to the views of the item_destination_list layout: a name, a location
 * label, a checked image and three recent-search text fields. Callers either inflate the layout
 * through one of the two inflate overloads or wrap an already inflated view with bind. Both paths
 * end in bind, which looks up each child by ID and builds the instance through the private
 * constructor. The root ConstraintLayout also serves as destinationContainer, so those two
 * references point at the same view.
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

public final class ItemDestinationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This view is not looked up by ID. bind assigns the root view itself here, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout destinationContainer;

  @NonNull
  public final TextView locationLabelTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final AppCompatImageView rateTypeCheckedImageView;

  @NonNull
  public final TextView recentSearchDate;

  @NonNull
  public final TextView recentSearchRate;

  @NonNull
  public final TextView recentSearchRoomsInfo;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked that
   * each looked-up argument is non-null.
   */
  private ItemDestinationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout destinationContainer, @NonNull TextView locationLabelTextView,
      @NonNull TextView nameTextView, @NonNull AppCompatImageView rateTypeCheckedImageView,
      @NonNull TextView recentSearchDate, @NonNull TextView recentSearchRate,
      @NonNull TextView recentSearchRoomsInfo) {
    this.rootView = rootView;
    this.destinationContainer = destinationContainer;
    this.locationLabelTextView = locationLabelTextView;
    this.nameTextView = nameTextView;
    this.rateTypeCheckedImageView = rateTypeCheckedImageView;
    this.recentSearchDate = recentSearchDate;
    this.recentSearchRate = recentSearchRate;
    this.recentSearchRoomsInfo = recentSearchRoomsInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDestinationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDestinationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still handing over parent lets the inflater build layout params from the
    // parent without attaching the view. Attaching is done explicitly below. If attachToParent is
    // true and parent is null, the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.item_destination_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDestinationListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with a missing-view error.
      ConstraintLayout destinationContainer = (ConstraintLayout) rootView;

      id = R.id.locationLabelTextView;
      TextView locationLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationLabelTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.rateTypeCheckedImageView;
      AppCompatImageView rateTypeCheckedImageView = ViewBindings.findChildViewById(rootView, id);
      if (rateTypeCheckedImageView == null) {
        break missingId;
      }

      id = R.id.recentSearchDate;
      TextView recentSearchDate = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchDate == null) {
        break missingId;
      }

      id = R.id.recentSearchRate;
      TextView recentSearchRate = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchRate == null) {
        break missingId;
      }

      id = R.id.recentSearchRoomsInfo;
      TextView recentSearchRoomsInfo = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchRoomsInfo == null) {
        break missingId;
      }

      return new ItemDestinationListBinding((ConstraintLayout) rootView, destinationContainer,
          locationLabelTextView, nameTextView, rateTypeCheckedImageView, recentSearchDate,
          recentSearchRate, recentSearchRoomsInfo);
    }
    // This is reached only through a break, when id still holds the ID whose lookup returned null.
    // For example, if nameTextView is absent, id is R.id.nameTextView and the message ends with
    // its name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
