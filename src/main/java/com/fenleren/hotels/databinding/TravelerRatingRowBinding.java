/*
 * Binds one traveler_rating_row layout: a LinearLayout root holding two TextViews and a
 * PercentageBarView, all required. inflate builds a fresh row and bind resolves the three children
 * by id. A caller creating several rows therefore gets an independent binding, with its own view
 * objects, for each inflate call.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.PercentageBarView;

public final class TravelerRatingRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView numberRateTextView;

  @NonNull
  public final PercentageBarView percentBarView;

  @NonNull
  public final TextView titleRateTextView;

  private TravelerRatingRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView numberRateTextView, @NonNull PercentageBarView percentBarView,
      @NonNull TextView titleRateTextView) {
    this.rootView = rootView;
    this.numberRateTextView = numberRateTextView;
    this.percentBarView = percentBarView;
    this.titleRateTextView = titleRateTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelerRatingRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelerRatingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only for layout params. With false the inflater returns the row's
    // own root rather than the parent, so bind searches the row and not the whole container.
    View root = inflater.inflate(R.layout.traveler_rating_row, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelerRatingRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      TextView numberRateTextView = ViewBindings.findChildViewById(rootView, R.id.numberRateTextView);
      if (numberRateTextView == null) {
        id = R.id.numberRateTextView;
        break missingId;
      }

      // The generic lookup casts implicitly to PercentageBarView on assignment, so a different
      // view type at this id throws ClassCastException instead of reaching the null check.
      PercentageBarView percentBarView = ViewBindings.findChildViewById(rootView, R.id.percentBarView);
      if (percentBarView == null) {
        id = R.id.percentBarView;
        break missingId;
      }

      TextView titleRateTextView = ViewBindings.findChildViewById(rootView, R.id.titleRateTextView);
      if (titleRateTextView == null) {
        id = R.id.titleRateTextView;
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after all three children are found.
      return new TravelerRatingRowBinding((LinearLayout) rootView, numberRateTextView,
          percentBarView, titleRateTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
