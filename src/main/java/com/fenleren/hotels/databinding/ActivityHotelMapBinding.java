/*
 * Gives typed, non-null access to the views of the activity_hotel_map layout, whose root must be a
 * LinearLayout. Callers either inflate the layout through one of the inflate methods, which both
 * end in bind, or hand an already-inflated root to bind directly. bind resolves every required
 * child id in a fixed order and wraps the included toolbar in its own ToolbarBinding. It calls the
 * constructor only when every lookup has succeeded and otherwise throws, so no instance with a
 * missing view is ever returned. All fields are final, so a binding keeps pointing at the same
 * view objects for its lifetime.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class ActivityHotelMapBinding implements ViewBinding {
  /**
   * Root of the hierarchy; getRoot returns it, and every lookup in bind searched beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressStateTextView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final FragmentContainerView bookNowFragment;

  @NonNull
  public final CustomButton getDirectionsButton;

  /**
   * Same object as rootView: bind fills it by casting the root instead of looking up a child.
   */
  @NonNull
  public final LinearLayout hotelMapContainer;

  @NonNull
  public final TextView hotelNameTextView;

  @NonNull
  public final ImageView mapTypesImpageView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FragmentContainerView openCalendarPrice;

  @NonNull
  public final ComposeView optionalMessageComposeContainer;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final ImageView scrollMap;

  /**
   * Nested binding that wraps the toolbar view bind found, rather than the raw View.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final CustomTextView transportLabelTextView;

  @NonNull
  public final RecyclerView transportRecyclerView;

  /**
   * Private, so instances come only from bind after all lookups have passed; it stores the
   * references without checking them again.
   */
  private ActivityHotelMapBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressStateTextView, @NonNull TextView addressTextView,
      @NonNull FragmentContainerView bookNowFragment, @NonNull CustomButton getDirectionsButton,
      @NonNull LinearLayout hotelMapContainer, @NonNull TextView hotelNameTextView,
      @NonNull ImageView mapTypesImpageView, @NonNull NestedScrollView nestedScrollView,
      @NonNull FragmentContainerView openCalendarPrice,
      @NonNull ComposeView optionalMessageComposeContainer, @NonNull CoordinatorLayout rootLayout,
      @NonNull ImageView scrollMap, @NonNull ToolbarBinding toolbar,
      @NonNull CustomTextView transportLabelTextView, @NonNull RecyclerView transportRecyclerView) {
    this.rootView = rootView;
    this.addressStateTextView = addressStateTextView;
    this.addressTextView = addressTextView;
    this.bookNowFragment = bookNowFragment;
    this.getDirectionsButton = getDirectionsButton;
    this.hotelMapContainer = hotelMapContainer;
    this.hotelNameTextView = hotelNameTextView;
    this.mapTypesImpageView = mapTypesImpageView;
    this.nestedScrollView = nestedScrollView;
    this.openCalendarPrice = openCalendarPrice;
    this.optionalMessageComposeContainer = optionalMessageComposeContainer;
    this.rootLayout = rootLayout;
    this.scrollMap = scrollMap;
    this.toolbar = toolbar;
    this.transportLabelTextView = transportLabelTextView;
    this.transportRecyclerView = transportRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotelMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotelMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned View is the layout's own root; parent only
    // supplies layout params, and attaching happens in the addView below.
    View root = inflater.inflate(R.layout.activity_hotel_map, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotelMapBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before each lookup, so breaking out of this labelled block leaves the
    // failing id for the message after it.
    missingId: {
      id = R.id.addressStateTextView;
      // findChildViewById searches the root's descendants; null means no view with this id exists
      // in the inflated tree.
      TextView addressStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressStateTextView == null) {
        break missingId;
      }

      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.bookNowFragment;
      FragmentContainerView bookNowFragment = ViewBindings.findChildViewById(rootView, id);
      if (bookNowFragment == null) {
        break missingId;
      }

      id = R.id.getDirectionsButton;
      CustomButton getDirectionsButton = ViewBindings.findChildViewById(rootView, id);
      if (getDirectionsButton == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, so this step never reaches the missing-id
      // path; a root that is not a LinearLayout throws ClassCastException here instead.
      LinearLayout hotelMapContainer = (LinearLayout) rootView;

      id = R.id.hotelNameTextView;
      TextView hotelNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (hotelNameTextView == null) {
        break missingId;
      }

      id = R.id.mapTypesImpageView;
      ImageView mapTypesImpageView = ViewBindings.findChildViewById(rootView, id);
      if (mapTypesImpageView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.openCalendarPrice;
      FragmentContainerView openCalendarPrice = ViewBindings.findChildViewById(rootView, id);
      if (openCalendarPrice == null) {
        break missingId;
      }

      id = R.id.optionalMessageComposeContainer;
      ComposeView optionalMessageComposeContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionalMessageComposeContainer == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      CoordinatorLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.scrollMap;
      ImageView scrollMap = ViewBindings.findChildViewById(rootView, id);
      if (scrollMap == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The included toolbar is fetched as a plain View and only then wrapped by
      // ToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.transportLabelTextView;
      CustomTextView transportLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (transportLabelTextView == null) {
        break missingId;
      }

      id = R.id.transportRecyclerView;
      RecyclerView transportRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (transportRecyclerView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; rootView and hotelMapContainer end
      // up as the same object.
      return new ActivityHotelMapBinding((LinearLayout) rootView, addressStateTextView,
          addressTextView, bookNowFragment, getDirectionsButton, hotelMapContainer, hotelNameTextView,
          mapTypesImpageView, nestedScrollView, openCalendarPrice, optionalMessageComposeContainer,
          rootLayout, scrollMap, binding_toolbar, transportLabelTextView, transportRecyclerView);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing scrollMap
    // gives a message ending in id/scrollMap; if several views are absent, only the first in the
    // order above is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
