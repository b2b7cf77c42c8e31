/*
 * Wraps the search_results_card_external_booking layout, a FrameLayout root with a single
 * ComposeView child for Compose UI. inflate builds the tree from the resource and hands it to
 * bind. bind finds the ComposeView by ID and returns the binding, or throws with the name of the
 * ID it could not find.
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

public final class SearchResultsCardExternalBookingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView searchResultsCardExternalBookingComponent;

  private SearchResultsCardExternalBookingBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView searchResultsCardExternalBookingComponent) {
    this.rootView = rootView;
    this.searchResultsCardExternalBookingComponent = searchResultsCardExternalBookingComponent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsCardExternalBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsCardExternalBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root get layout params from it without being attached; attaching
    // is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.search_results_card_external_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsCardExternalBookingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set first so that a break still leaves the ID needed for the error message.
      id = R.id.searchResultsCardExternalBookingComponent;
      ComposeView searchResultsCardExternalBookingComponent =
          ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCardExternalBookingComponent == null) {
        break missingId;
      }

      // Fails with ClassCastException when the bound view is not a FrameLayout.
      return new SearchResultsCardExternalBookingBinding((FrameLayout) rootView,
          searchResultsCardExternalBookingComponent);
    }
    // The numeric ID becomes its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
