/*
 * Gives typed access to the views of the activity_destination_offer layout: two parallel groups of
 * edit text, input layout, recycler view and clear image, plus a nested toolbar binding. Both
 * inflate overloads inflate the layout and hand its root to bind. bind looks up every required
 * child by ID and throws a NullPointerException naming the first one missing. The root must be a
 * CoordinatorLayout, since bind casts it, and rootLayout ends up as the same object that getRoot
 * returns.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextInputLayout;

public final class ActivityDestinationOfferBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText cityEditText;

  @NonNull
  public final CustomTextInputLayout cityInputLayout;

  @NonNull
  public final RecyclerView cityRecyclerView;

  @NonNull
  public final ImageView clearCityButtonImageView;

  @NonNull
  public final ImageView clearCountryButtonImageView;

  @NonNull
  public final TextInputEditText countryEditText;

  @NonNull
  public final CustomTextInputLayout countryInputLayout;

  @NonNull
  public final RecyclerView countryRecyclerView;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityDestinationOfferBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText cityEditText, @NonNull CustomTextInputLayout cityInputLayout,
      @NonNull RecyclerView cityRecyclerView, @NonNull ImageView clearCityButtonImageView,
      @NonNull ImageView clearCountryButtonImageView, @NonNull TextInputEditText countryEditText,
      @NonNull CustomTextInputLayout countryInputLayout,
      @NonNull RecyclerView countryRecyclerView, @NonNull CoordinatorLayout rootLayout,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.cityEditText = cityEditText;
    this.cityInputLayout = cityInputLayout;
    this.cityRecyclerView = cityRecyclerView;
    this.clearCityButtonImageView = clearCityButtonImageView;
    this.clearCountryButtonImageView = clearCountryButtonImageView;
    this.countryEditText = countryEditText;
    this.countryInputLayout = countryInputLayout;
    this.countryRecyclerView = countryRecyclerView;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDestinationOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching, so the returned root has no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDestinationOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here. The root is attached by addView
    // below when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_destination_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDestinationOfferBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Views are checked in the order written, so when several are missing the exception names
      // the first in this sequence: cityEditText before cityInputLayout, and so on down to
      // toolbar.
      id = R.id.cityEditText;
      TextInputEditText cityEditText = ViewBindings.findChildViewById(rootView, id);
      if (cityEditText == null) {
        break missingId;
      }

      id = R.id.cityInputLayout;
      CustomTextInputLayout cityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityInputLayout == null) {
        break missingId;
      }

      id = R.id.cityRecyclerView;
      RecyclerView cityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cityRecyclerView == null) {
        break missingId;
      }

      id = R.id.clearCityButtonImageView;
      ImageView clearCityButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (clearCityButtonImageView == null) {
        break missingId;
      }

      id = R.id.clearCountryButtonImageView;
      ImageView clearCountryButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (clearCountryButtonImageView == null) {
        break missingId;
      }

      id = R.id.countryEditText;
      TextInputEditText countryEditText = ViewBindings.findChildViewById(rootView, id);
      if (countryEditText == null) {
        break missingId;
      }

      id = R.id.countryInputLayout;
      CustomTextInputLayout countryInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryInputLayout == null) {
        break missingId;
      }

      id = R.id.countryRecyclerView;
      RecyclerView countryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (countryRecyclerView == null) {
        break missingId;
      }

      // Taken from the root itself rather than by ID. The cast fails with ClassCastException for a
      // root that is not a CoordinatorLayout, but only after the eight lookups above succeed.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      // The toolbar include is found as a plain View and wrapped by ToolbarBinding.bind into the
      // nested toolbar binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityDestinationOfferBinding((CoordinatorLayout) rootView, cityEditText,
          cityInputLayout, cityRecyclerView, clearCityButtonImageView, clearCountryButtonImageView,
          countryEditText, countryInputLayout, countryRecyclerView, rootLayout, binding_toolbar);
    }
    // Reached only via break, with id holding the failing lookup's ID, e.g.
    // R.id.countryRecyclerView if the first seven views were found. getResourceName turns that ID
    // into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
