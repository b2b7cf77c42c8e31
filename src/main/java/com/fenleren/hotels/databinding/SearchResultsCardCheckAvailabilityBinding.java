/*
 * Wraps the search_results_card_check_availability layout, a FrameLayout root holding one
 * ComposeView that hosts Compose UI inside this view-based layout. inflate creates the tree and
 * passes it to bind. bind looks up the ComposeView by ID and either returns the binding or throws
 * naming the missing ID.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;

public final class SearchResultsCardCheckAvailabilityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView searchResultsCardCheckAvailabilityComponent;

  private SearchResultsCardCheckAvailabilityBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView searchResultsCardCheckAvailabilityComponent) {
    this.rootView = rootView;
    this.searchResultsCardCheckAvailabilityComponent = searchResultsCardCheckAvailabilityComponent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsCardCheckAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsCardCheckAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes the root's layout params; attachment happens below and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.search_results_card_check_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsCardCheckAvailabilityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Stored before the lookup so the code after the labeled block can name it if the view is
      // absent.
      id = R.id.searchResultsCardCheckAvailabilityComponent;
      ComposeView searchResultsCardCheckAvailabilityComponent =
          ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardCheckAvailabilityComponent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a FrameLayout.
      return new SearchResultsCardCheckAvailabilityBinding((FrameLayout) rootView,
          searchResultsCardCheckAvailabilityComponent);
    }
    // getResourceName gives the full name of the missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
