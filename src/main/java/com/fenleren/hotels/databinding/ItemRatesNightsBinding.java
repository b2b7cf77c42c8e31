/*
 * Binds the item_rates_nights layout, a ConstraintLayout root holding three TextViews:
 * dateNightTextView, nightPriceTextView and taxIncludedTextView. inflate creates the tree and
 * always routes through bind, which finds the three texts in order and throws naming the first
 * missing one. nightContainer is the root itself, so it and rootView hold the same view.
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

public final class ItemRatesNightsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateNightTextView;

  @NonNull
  public final ConstraintLayout nightContainer;

  @NonNull
  public final TextView nightPriceTextView;

  @NonNull
  public final TextView taxIncludedTextView;

  private ItemRatesNightsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateNightTextView, @NonNull ConstraintLayout nightContainer,
      @NonNull TextView nightPriceTextView, @NonNull TextView taxIncludedTextView) {
    this.rootView = rootView;
    this.dateNightTextView = dateNightTextView;
    this.nightContainer = nightContainer;
    this.nightPriceTextView = nightPriceTextView;
    this.taxIncludedTextView = taxIncludedTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatesNightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatesNightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item's root; addView attaches it when
    // requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rates_nights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatesNightsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups stop at the first miss. For example, with dateNightTextView and nightPriceTextView
    // present but taxIncludedTextView absent, id ends at R.id.taxIncludedTextView and the message
    // names that view.
    missingId: {
      id = R.id.dateNightTextView;
      TextView dateNightTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateNightTextView == null) {
        break missingId;
      }

      // The root is cast only after dateNightTextView has been found. A missing dateNightTextView
      // is therefore reported by the exception below even when the root is not a ConstraintLayout;
      // otherwise a wrong root type throws ClassCastException here.
      ConstraintLayout nightContainer = (ConstraintLayout) rootView;

      id = R.id.nightPriceTextView;
      TextView nightPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (nightPriceTextView == null) {
        break missingId;
      }

      id = R.id.taxIncludedTextView;
      TextView taxIncludedTextView = ViewBindings.findChildViewById(rootView, id);
      if (taxIncludedTextView == null) {
        break missingId;
      }

      // rootView and nightContainer get the same root object.
      return new ItemRatesNightsBinding((ConstraintLayout) rootView, dateNightTextView,
          nightContainer, nightPriceTextView, taxIncludedTextView);
    }
    // Turns the id left by the break into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
