/*
 * Wraps the item_poi_type_filter layout: a ConstraintLayout root holding an ImageView,
 * poiTypeImageView, and a TextView, poiTypeTextView. Both inflate overloads delegate to bind. bind
 * takes the root as poiTypeContainer, then finds the two children in order and throws naming the
 * first one absent.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class ItemPoiTypeFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout poiTypeContainer;

  @NonNull
  public final ImageView poiTypeImageView;

  @NonNull
  public final TextView poiTypeTextView;

  private ItemPoiTypeFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout poiTypeContainer, @NonNull ImageView poiTypeImageView,
      @NonNull TextView poiTypeTextView) {
    this.rootView = rootView;
    this.poiTypeContainer = poiTypeContainer;
    this.poiTypeImageView = poiTypeImageView;
    this.poiTypeTextView = poiTypeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoiTypeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoiTypeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the item's own ConstraintLayout. attachToParent true then adds
    // it through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_poi_type_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoiTypeFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    ConstraintLayout poiTypeContainer = (ConstraintLayout) rootView;

    // The root is cast before this block, so a wrong root type throws ClassCastException before
    // the lookups. If poiTypeImageView is found and poiTypeTextView is not, the break leaves id at
    // R.id.poiTypeTextView.
    int id;
    missingId: {
      id = R.id.poiTypeImageView;
      ImageView poiTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (poiTypeImageView == null) {
        break missingId;
      }

      id = R.id.poiTypeTextView;
      TextView poiTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (poiTypeTextView == null) {
        break missingId;
      }

      // poiTypeContainer and rootView are the same root object, so changes through either field
      // affect the whole item.
      return new ItemPoiTypeFilterBinding((ConstraintLayout) rootView, poiTypeContainer,
          poiTypeImageView, poiTypeTextView);
    }
    // Reached only after a break; getResourceName supplies a readable name for the missing id in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
