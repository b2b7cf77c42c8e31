/*
 * Binds the results map layout, a ConstraintLayout holding a custom map container view and a
 * RecyclerView. bind finds both by id, container first, and either builds the binding or throws
 * naming the missing id. The inflate overloads load the layout and delegate to bind.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.resultspage.map.presentation.custommaps.CustomRadissonMapContainer;

public final class FragmentResultsPageMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the custom map container view found under this id; whatever the field name suggests,
   * it holds a view, not a Fragment.
   */
  @NonNull
  public final CustomRadissonMapContainer resultsPageMapFragment;

  @NonNull
  public final RecyclerView resultsPageMapRecyclerView;

  /**
   * Private; only bind calls it, once both views have been found.
   */
  private FragmentResultsPageMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRadissonMapContainer resultsPageMapFragment,
      @NonNull RecyclerView resultsPageMapRecyclerView) {
    this.rootView = rootView;
    this.resultsPageMapFragment = resultsPageMapFragment;
    this.resultsPageMapRecyclerView = resultsPageMapRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultsPageMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultsPageMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching is done separately below and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_results_page_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultsPageMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.resultsPageMapFragment;
      CustomRadissonMapContainer resultsPageMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (resultsPageMapFragment == null) {
        break missingId;
      }

      id = R.id.resultsPageMapRecyclerView;
      RecyclerView resultsPageMapRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultsPageMapRecyclerView == null) {
        break missingId;
      }

      // If both views are missing, the message names resultsPageMapFragment, because its lookup
      // runs first.
      return new FragmentResultsPageMapBinding((ConstraintLayout) rootView, resultsPageMapFragment,
          resultsPageMapRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
