/*
 * Binds a small label-and-value row from the price detail layout to typed fields. inflate creates
 * the layout and passes its root to bind, which treats the root as priceDetailContainer and looks
 * up the label and value text views beneath it. If either text view is absent, a
 * NullPointerException names the missing ID.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class CustomViewPriceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root: bind assigns the cast root to this field rather than searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout priceDetailContainer;

  @NonNull
  public final TextView priceDetailLabel;

  @NonNull
  public final TextView priceDetailValue;

  private CustomViewPriceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout priceDetailContainer, @NonNull TextView priceDetailLabel,
      @NonNull TextView priceDetailValue) {
    this.rootView = rootView;
    this.priceDetailContainer = priceDetailContainer;
    this.priceDetailLabel = priceDetailLabel;
    this.priceDetailValue = priceDetailValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewPriceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewPriceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the layout root; when attachToParent is true, the view
    // is added below and parent must be non-null.
    View root = inflater.inflate(R.layout.custom_view_price_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewPriceDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast happens first, before id is assigned, so a root that is not a ConstraintLayout
      // throws ClassCastException here and never reaches the missing-ID path.
      ConstraintLayout priceDetailContainer = (ConstraintLayout) rootView;

      // Example: if only priceDetailValue is missing, the label lookup succeeds, id becomes
      // R.id.priceDetailValue, and the break leads to an error naming that ID.
      id = R.id.priceDetailLabel;
      TextView priceDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailLabel == null) {
        break missingId;
      }

      id = R.id.priceDetailValue;
      TextView priceDetailValue = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailValue == null) {
        break missingId;
      }

      return new CustomViewPriceDetailBinding((ConstraintLayout) rootView, priceDetailContainer,
          priceDetailLabel, priceDetailValue);
    }
    // Reached only through a break, so id always holds an ID assigned inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
