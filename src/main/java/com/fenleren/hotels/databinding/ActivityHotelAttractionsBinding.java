/*
 * Gives typed access to the hotel attractions screen: the list, filter grid, map container,
 * Compose description host, two fragment containers, header and scroll views, plus the included
 * toolbar wrapped in a ToolbarBinding. The inflate overloads load
 * R.layout.activity_hotel_attractions and hand the root to bind. bind resolves each child by id in
 * a fixed sequence, stops at the first absent one and throws a NullPointerException with that id's
 * resource name. The root LinearLayout is exposed twice, as getRoot() and as rootHotelReviews.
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
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;
import com.fenleren.hotels.common.view.components.GridViewMeasureFix;
import com.fenleren.hotels.common.view.components.HotelHeaderView;
import com.fenleren.hotels.resultspage.map.presentation.custommaps.CustomRadissonMapContainer;

public final class ActivityHotelAttractionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView attractionsRecyclerView;

  @NonNull
  public final FragmentContainerView bookNowFragment;

  @NonNull
  public final ComposeView descriptionComposeContainer;

  @NonNull
  public final GridViewMeasureFix filtersGridView;

  @NonNull
  public final CustomTextView filtersTitleTextView;

  @NonNull
  public final HotelHeaderView hotelHeaderContactsView;

  @NonNull
  public final CustomRadissonMapContainer mapContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FragmentContainerView openCalendarPrice;

  /**
   * This is the root object itself. bind assigns the cast root view here instead of searching for
   * a child with this id.
   */
  @NonNull
  public final LinearLayout rootHotelReviews;

  @NonNull
  public final ImageView scrollMap;

  @NonNull
  public final TextView titleTextView;

  /**
   * Holds the ToolbarBinding built from the included toolbar view, not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityHotelAttractionsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView attractionsRecyclerView,
      @NonNull FragmentContainerView bookNowFragment,
      @NonNull ComposeView descriptionComposeContainer, @NonNull GridViewMeasureFix filtersGridView,
      @NonNull CustomTextView filtersTitleTextView,
      @NonNull HotelHeaderView hotelHeaderContactsView,
      @NonNull CustomRadissonMapContainer mapContainer, @NonNull NestedScrollView nestedScrollView,
      @NonNull FragmentContainerView openCalendarPrice, @NonNull LinearLayout rootHotelReviews,
      @NonNull ImageView scrollMap, @NonNull TextView titleTextView,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.attractionsRecyclerView = attractionsRecyclerView;
    this.bookNowFragment = bookNowFragment;
    this.descriptionComposeContainer = descriptionComposeContainer;
    this.filtersGridView = filtersGridView;
    this.filtersTitleTextView = filtersTitleTextView;
    this.hotelHeaderContactsView = hotelHeaderContactsView;
    this.mapContainer = mapContainer;
    this.nestedScrollView = nestedScrollView;
    this.openCalendarPrice = openCalendarPrice;
    this.rootHotelReviews = rootHotelReviews;
    this.scrollMap = scrollMap;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotelAttractionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotelAttractionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root its layout params without attaching it.
    // Attaching is done afterwards by hand so that bind receives the layout root, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_hotel_attractions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotelAttractionsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup leaves its id in id and breaks to the error path, so the order decides
    // what is reported. For example, with both mapContainer and scrollMap missing, mapContainer is
    // named because it is checked earlier.
    missingId: {
      id = R.id.attractionsRecyclerView;
      // Searches the root's descendants, not the root itself, and returns null when absent. A
      // match of a different class throws ClassCastException at this assignment.
      RecyclerView attractionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (attractionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.bookNowFragment;
      FragmentContainerView bookNowFragment = ViewBindings.findChildViewById(rootView, id);
      if (bookNowFragment == null) {
        break missingId;
      }

      id = R.id.descriptionComposeContainer;
      ComposeView descriptionComposeContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionComposeContainer == null) {
        break missingId;
      }

      id = R.id.filtersGridView;
      GridViewMeasureFix filtersGridView = ViewBindings.findChildViewById(rootView, id);
      if (filtersGridView == null) {
        break missingId;
      }

      id = R.id.filtersTitleTextView;
      CustomTextView filtersTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (filtersTitleTextView == null) {
        break missingId;
      }

      id = R.id.hotelHeaderContactsView;
      HotelHeaderView hotelHeaderContactsView = ViewBindings.findChildViewById(rootView, id);
      if (hotelHeaderContactsView == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      CustomRadissonMapContainer mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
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

      // No lookup happens here, so this entry can never trigger the missing-id error. The cast
      // requires the inflated root to be a LinearLayout.
      LinearLayout rootHotelReviews = (LinearLayout) rootView;

      id = R.id.scrollMap;
      ImageView scrollMap = ViewBindings.findChildViewById(rootView, id);
      if (scrollMap == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The null check covers only the toolbar view itself. Whatever ToolbarBinding.bind requires
      // of that view is enforced there, and any exception it throws passes through this method
      // uncaught rather than through the missing-id message.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Runs only after all twelve lookups succeed. The root is cast a second time for the
      // rootView field, giving the same object as rootHotelReviews.
      return new ActivityHotelAttractionsBinding((LinearLayout) rootView, attractionsRecyclerView,
          bookNowFragment, descriptionComposeContainer, filtersGridView, filtersTitleTextView,
          hotelHeaderContactsView, mapContainer, nestedScrollView, openCalendarPrice,
          rootHotelReviews, scrollMap, titleTextView, binding_toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
