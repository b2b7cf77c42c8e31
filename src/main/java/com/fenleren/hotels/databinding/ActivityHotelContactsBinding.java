/*
 * Collects the hotel contacts screen's views: the contact list, header, labels, two fragment
 * containers, a scroll wrapper, a CoordinatorLayout child and the included toolbar as a
 * ToolbarBinding. inflate loads R.layout.activity_hotel_contacts and passes the root to bind. bind
 * resolves every child by id in order and throws a NullPointerException naming the first missing
 * one. Unlike the root-aliased field, rootLayout here is a real child looked up by id and is a
 * different view from getRoot().
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;
import com.fenleren.hotels.common.view.components.HotelHeaderView;

public final class ActivityHotelContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView bookNowFragment;

  @NonNull
  public final CustomTextView contactLabelTextView;

  @NonNull
  public final RecyclerView hotelContactRecyclerView;

  @NonNull
  public final HotelHeaderView hotelHeaderContactsView;

  @NonNull
  public final CustomTextView linkDisputeResolutionLabel;

  @NonNull
  public final FragmentContainerView openCalendarPrice;

  /**
   * Alias of the root LinearLayout. bind fills it by casting the root, not by an id search.
   */
  @NonNull
  public final LinearLayout rootHotelContacts;

  /**
   * A child found by id, so unlike rootHotelContacts it can be missing and trigger the error.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final NestedScrollView wrapperScrollView;

  private ActivityHotelContactsBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView bookNowFragment,
      @NonNull CustomTextView contactLabelTextView,
      @NonNull RecyclerView hotelContactRecyclerView,
      @NonNull HotelHeaderView hotelHeaderContactsView,
      @NonNull CustomTextView linkDisputeResolutionLabel,
      @NonNull FragmentContainerView openCalendarPrice,
      @NonNull LinearLayout rootHotelContacts, @NonNull CoordinatorLayout rootLayout,
      @NonNull ToolbarBinding toolbar, @NonNull NestedScrollView wrapperScrollView) {
    this.rootView = rootView;
    this.bookNowFragment = bookNowFragment;
    this.contactLabelTextView = contactLabelTextView;
    this.hotelContactRecyclerView = hotelContactRecyclerView;
    this.hotelHeaderContactsView = hotelHeaderContactsView;
    this.linkDisputeResolutionLabel = linkDisputeResolutionLabel;
    this.openCalendarPrice = openCalendarPrice;
    this.rootHotelContacts = rootHotelContacts;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.wrapperScrollView = wrapperScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotelContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotelContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for layout params. Attaching happens separately so bind
    // receives the layout root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_hotel_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotelContactsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Every failed lookup exits with id still set to the failing id. With both rootLayout and
    // wrapperScrollView absent, rootLayout is reported because it is checked first.
    missingId: {
      id = R.id.bookNowFragment;
      // Searches the root's descendants and yields null when nothing matches. A view of a
      // different class under this id throws ClassCastException here instead.
      FragmentContainerView bookNowFragment = ViewBindings.findChildViewById(rootView, id);
      if (bookNowFragment == null) {
        break missingId;
      }

      id = R.id.contactLabelTextView;
      CustomTextView contactLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactLabelTextView == null) {
        break missingId;
      }

      id = R.id.hotelContactRecyclerView;
      RecyclerView hotelContactRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hotelContactRecyclerView == null) {
        break missingId;
      }

      id = R.id.hotelHeaderContactsView;
      HotelHeaderView hotelHeaderContactsView = ViewBindings.findChildViewById(rootView, id);
      if (hotelHeaderContactsView == null) {
        break missingId;
      }

      id = R.id.linkDisputeResolutionLabel;
      CustomTextView linkDisputeResolutionLabel = ViewBindings.findChildViewById(rootView, id);
      if (linkDisputeResolutionLabel == null) {
        break missingId;
      }

      id = R.id.openCalendarPrice;
      FragmentContainerView openCalendarPrice = ViewBindings.findChildViewById(rootView, id);
      if (openCalendarPrice == null) {
        break missingId;
      }

      // Casts the root itself. A root that isn't a LinearLayout throws ClassCastException before
      // the remaining lookups run.
      LinearLayout rootHotelContacts = (LinearLayout) rootView;

      id = R.id.rootLayout;
      CoordinatorLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before wrapperScrollView is checked, so the toolbar is bound even when bind fails
      // afterwards. An exception from ToolbarBinding.bind escapes uncaught instead of producing
      // the missing-id message.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.wrapperScrollView;
      NestedScrollView wrapperScrollView = ViewBindings.findChildViewById(rootView, id);
      if (wrapperScrollView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root is cast again for rootView, the same
      // object held by rootHotelContacts.
      return new ActivityHotelContactsBinding((LinearLayout) rootView, bookNowFragment,
          contactLabelTextView, hotelContactRecyclerView, hotelHeaderContactsView,
          linkDisputeResolutionLabel, openCalendarPrice, rootHotelContacts, rootLayout,
          binding_toolbar, wrapperScrollView);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
