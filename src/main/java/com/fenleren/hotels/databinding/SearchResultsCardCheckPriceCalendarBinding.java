/*
 * Wraps the search_results_card_check_price_calendar layout, a ConstraintLayout root holding one
 * CustomTextView. inflate builds the tree and passes it to bind. bind looks up that text view by
 * ID and either returns the binding or throws naming the missing ID.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class SearchResultsCardCheckPriceCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView searchResultsCardCheckPriceCalendarText;

  private SearchResultsCardCheckPriceCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView searchResultsCardCheckPriceCalendarText) {
    this.rootView = rootView;
    this.searchResultsCardCheckPriceCalendarText = searchResultsCardCheckPriceCalendarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsCardCheckPriceCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsCardCheckPriceCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.search_results_card_check_price_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsCardCheckPriceCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before the lookup so the message after the block can name it if the view is
      // absent.
      id = R.id.searchResultsCardCheckPriceCalendarText;
      CustomTextView searchResultsCardCheckPriceCalendarText =
          ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardCheckPriceCalendarText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new SearchResultsCardCheckPriceCalendarBinding((ConstraintLayout) rootView,
          searchResultsCardCheckPriceCalendarText);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
