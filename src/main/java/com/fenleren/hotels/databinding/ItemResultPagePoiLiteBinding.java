/*
 * Binds the item_result_page_poi_lite layout, a small card with a name, a distance text, an icon,
 * an image and a selection view, to typed final fields. The inflate overloads inflate the card
 * detached, add it to the parent when asked, and pass it to bind. bind checks the five children in
 * order, then takes the root card. It returns an immutable binding or throws naming the first
 * child it could not find.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class ItemResultPagePoiLiteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView mapPoiLiteDistanceText;

  @NonNull
  public final AppCompatImageView mapPoiLiteIcon;

  @NonNull
  public final AppCompatImageView mapPoiLiteImage;

  @NonNull
  public final TextView mapPoiLiteName;

  /**
   * Declared as a plain View, so any widget class under this id is accepted.
   */
  @NonNull
  public final View mapPoiLiteSelected;

  /**
   * Not looked up: bind assigns the root card here, so it equals getRoot().
   */
  @NonNull
  public final CardView resultsPageMapCardView;

  private ItemResultPagePoiLiteBinding(@NonNull CardView rootView,
      @NonNull TextView mapPoiLiteDistanceText, @NonNull AppCompatImageView mapPoiLiteIcon,
      @NonNull AppCompatImageView mapPoiLiteImage, @NonNull TextView mapPoiLiteName,
      @NonNull View mapPoiLiteSelected, @NonNull CardView resultsPageMapCardView) {
    this.rootView = rootView;
    this.mapPoiLiteDistanceText = mapPoiLiteDistanceText;
    this.mapPoiLiteIcon = mapPoiLiteIcon;
    this.mapPoiLiteImage = mapPoiLiteImage;
    this.mapPoiLiteName = mapPoiLiteName;
    this.mapPoiLiteSelected = mapPoiLiteSelected;
    this.resultsPageMapCardView = resultsPageMapCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultPagePoiLiteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the card has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultPagePoiLiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the card. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_result_page_poi_lite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultPagePoiLiteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break leaves this block with id set to the child that was not found, and control goes to
    // the throw below.
    missingId: {
      id = R.id.mapPoiLiteDistanceText;
      TextView mapPoiLiteDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiLiteDistanceText == null) {
        break missingId;
      }

      id = R.id.mapPoiLiteIcon;
      AppCompatImageView mapPoiLiteIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiLiteIcon == null) {
        break missingId;
      }

      id = R.id.mapPoiLiteImage;
      AppCompatImageView mapPoiLiteImage = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiLiteImage == null) {
        break missingId;
      }

      id = R.id.mapPoiLiteName;
      TextView mapPoiLiteName = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiLiteName == null) {
        break missingId;
      }

      id = R.id.mapPoiLiteSelected;
      View mapPoiLiteSelected = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiLiteSelected == null) {
        break missingId;
      }

      // The root cast comes only after all five lookups. A non-CardView root with every child
      // present throws ClassCastException here, while a missing child is reported first.
      CardView resultsPageMapCardView = (CardView) rootView;

      return new ItemResultPagePoiLiteBinding((CardView) rootView, mapPoiLiteDistanceText,
          mapPoiLiteIcon, mapPoiLiteImage, mapPoiLiteName, mapPoiLiteSelected, resultsPageMapCardView);
    }
    // The resource name of id, for example one ending in id/mapPoiLiteName, is added to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
