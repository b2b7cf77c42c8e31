/*
 * Wraps the search_result_floating_button layout, exposing its ConstraintLayout root and four
 * child views found by ID. inflate builds the tree and passes it to bind. bind looks up the
 * children in order, reuses the root as floatingButton, and either returns a fully populated
 * binding or throws naming the first missing ID.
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

public final class SearchResultFloatingButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerSwitch;

  @NonNull
  public final CustomTextView filtersSwitchLabel;

  /**
   * Refers to the same object as rootView, since bind fills both from the cast root. It is never
   * looked up, so it can never cause the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout floatingButton;

  @NonNull
  public final CustomTextView mapListSwitchTextView;

  @NonNull
  public final View switchFilterActiveMarker;

  private SearchResultFloatingButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerSwitch, @NonNull CustomTextView filtersSwitchLabel,
      @NonNull ConstraintLayout floatingButton, @NonNull CustomTextView mapListSwitchTextView,
      @NonNull View switchFilterActiveMarker) {
    this.rootView = rootView;
    this.dividerSwitch = dividerSwitch;
    this.filtersSwitchLabel = filtersSwitchLabel;
    this.floatingButton = floatingButton;
    this.mapListSwitchTextView = mapListSwitchTextView;
    this.switchFilterActiveMarker = switchFilterActiveMarker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultFloatingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultFloatingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater set up the root's layout params. Attachment is done
    // separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_result_floating_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultFloatingButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that, after a break, it holds the ID of the view that was
    // not found.
    missingId: {
      id = R.id.dividerSwitch;
      View dividerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dividerSwitch == null) {
        break missingId;
      }

      id = R.id.filtersSwitchLabel;
      CustomTextView filtersSwitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (filtersSwitchLabel == null) {
        break missingId;
      }

      // The floating button is the root layout itself
      ConstraintLayout floatingButton = (ConstraintLayout) rootView;

      id = R.id.mapListSwitchTextView;
      CustomTextView mapListSwitchTextView = ViewBindings.findChildViewById(rootView, id);
      if (mapListSwitchTextView == null) {
        break missingId;
      }

      id = R.id.switchFilterActiveMarker;
      View switchFilterActiveMarker = ViewBindings.findChildViewById(rootView, id);
      if (switchFilterActiveMarker == null) {
        break missingId;
      }

      return new SearchResultFloatingButtonBinding((ConstraintLayout) rootView, dividerSwitch,
          filtersSwitchLabel, floatingButton, mapListSwitchTextView, switchFilterActiveMarker);
    }
    // Only reachable through a break; the full resource name of the missing ID goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
