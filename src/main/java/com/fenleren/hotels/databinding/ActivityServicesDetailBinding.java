/*
 * Holds typed references to the services detail layout's views, whose root is a LinearLayout
 * rather than a CoordinatorLayout. The references include a recycler of amenities, two fragment
 * containers, label and button text views with their wrappers, a header view, a scroll view and a
 * nested ToolbarBinding. inflate builds the tree from R.layout.activity_services_detail and passes
 * the root to bind. bind looks up each child in alphabetical order of field name and throws
 * NullPointerException naming the first missing id, so a binding exists only when every view was
 * found.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.AutofitRecyclerView;
import com.fenleren.hotels.common.view.components.CustomTextView;
import com.fenleren.hotels.common.view.components.HotelHeaderView;

/**
 * Fields are final and non-null, set once by the private constructor, which only bind calls.
 */
public final class ActivityServicesDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is typed LinearLayout because bind casts the inflated root to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutofitRecyclerView amenitiesRecyclerView;

  /**
   * Only the container views are held here; the binding adds no fragment to bookNowFragment or
   * openCalendarPrice.
   */
  @NonNull
  public final FragmentContainerView bookNowFragment;

  @NonNull
  public final LinearLayout chargeableLabelContainer;

  @NonNull
  public final CustomTextView chargeableLabelTextView;

  @NonNull
  public final HotelHeaderView hotelHeaderReviewsView;

  @NonNull
  public final CustomTextView meetingsButton;

  @NonNull
  public final LinearLayout meetingsEventsLabelWrapper;

  @NonNull
  public final FragmentContainerView openCalendarPrice;

  /**
   * The same object as rootView, produced by a cast in bind rather than by a lookup, so it is
   * never reported missing.
   */
  @NonNull
  public final LinearLayout rootServicesDetailLayout;

  @NonNull
  public final CustomTextView servicesLabelTextView;

  @NonNull
  public final CustomTextView spaServicesButton;

  @NonNull
  public final LinearLayout spaServicesWrapper;

  /**
   * A nested binding over the toolbar view; the toolbar's children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final CustomTextView weddingsButton;

  @NonNull
  public final LinearLayout weddingsWrapper;

  @NonNull
  public final NestedScrollView wrapperScrollView;

  /**
   * Parameters follow the alphabetical field order, with the toolbar's nested binding in place of
   * its raw view.
   */
  private ActivityServicesDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AutofitRecyclerView amenitiesRecyclerView,
      @NonNull FragmentContainerView bookNowFragment,
      @NonNull LinearLayout chargeableLabelContainer,
      @NonNull CustomTextView chargeableLabelTextView,
      @NonNull HotelHeaderView hotelHeaderReviewsView, @NonNull CustomTextView meetingsButton,
      @NonNull LinearLayout meetingsEventsLabelWrapper,
      @NonNull FragmentContainerView openCalendarPrice,
      @NonNull LinearLayout rootServicesDetailLayout,
      @NonNull CustomTextView servicesLabelTextView, @NonNull CustomTextView spaServicesButton,
      @NonNull LinearLayout spaServicesWrapper, @NonNull ToolbarBinding toolbar,
      @NonNull CustomTextView weddingsButton, @NonNull LinearLayout weddingsWrapper,
      @NonNull NestedScrollView wrapperScrollView) {
    this.rootView = rootView;
    this.amenitiesRecyclerView = amenitiesRecyclerView;
    this.bookNowFragment = bookNowFragment;
    this.chargeableLabelContainer = chargeableLabelContainer;
    this.chargeableLabelTextView = chargeableLabelTextView;
    this.hotelHeaderReviewsView = hotelHeaderReviewsView;
    this.meetingsButton = meetingsButton;
    this.meetingsEventsLabelWrapper = meetingsEventsLabelWrapper;
    this.openCalendarPrice = openCalendarPrice;
    this.rootServicesDetailLayout = rootServicesDetailLayout;
    this.servicesLabelTextView = servicesLabelTextView;
    this.spaServicesButton = spaServicesButton;
    this.spaServicesWrapper = spaServicesWrapper;
    this.toolbar = toolbar;
    this.weddingsButton = weddingsButton;
    this.weddingsWrapper = weddingsWrapper;
    this.wrapperScrollView = wrapperScrollView;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServicesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and receives no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServicesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params. When attachToParent is
    // true the root is added next, which needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_services_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a missing view throws while the root is already inside
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityServicesDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // id always holds the id of the lookup in progress, so a break carries the failing id to the
    // error message. The checks stop at the first miss: with both meetingsButton and
    // weddingsWrapper absent, only meetingsButton is named.
    missingId: {
      id = R.id.amenitiesRecyclerView;
      AutofitRecyclerView amenitiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesRecyclerView == null) {
        break missingId;
      }

      id = R.id.bookNowFragment;
      FragmentContainerView bookNowFragment = ViewBindings.findChildViewById(rootView, id);
      if (bookNowFragment == null) {
        break missingId;
      }

      id = R.id.chargeableLabelContainer;
      LinearLayout chargeableLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (chargeableLabelContainer == null) {
        break missingId;
      }

      id = R.id.chargeableLabelTextView;
      CustomTextView chargeableLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (chargeableLabelTextView == null) {
        break missingId;
      }

      id = R.id.hotelHeaderReviewsView;
      HotelHeaderView hotelHeaderReviewsView = ViewBindings.findChildViewById(rootView, id);
      if (hotelHeaderReviewsView == null) {
        break missingId;
      }

      id = R.id.meetingsButton;
      CustomTextView meetingsButton = ViewBindings.findChildViewById(rootView, id);
      if (meetingsButton == null) {
        break missingId;
      }

      id = R.id.meetingsEventsLabelWrapper;
      LinearLayout meetingsEventsLabelWrapper = ViewBindings.findChildViewById(rootView, id);
      if (meetingsEventsLabelWrapper == null) {
        break missingId;
      }

      id = R.id.openCalendarPrice;
      FragmentContainerView openCalendarPrice = ViewBindings.findChildViewById(rootView, id);
      if (openCalendarPrice == null) {
        break missingId;
      }

      // The root is cast after eight lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once those views were found.
      LinearLayout rootServicesDetailLayout = (LinearLayout) rootView;

      id = R.id.servicesLabelTextView;
      CustomTextView servicesLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (servicesLabelTextView == null) {
        break missingId;
      }

      id = R.id.spaServicesButton;
      CustomTextView spaServicesButton = ViewBindings.findChildViewById(rootView, id);
      if (spaServicesButton == null) {
        break missingId;
      }

      id = R.id.spaServicesWrapper;
      LinearLayout spaServicesWrapper = ViewBindings.findChildViewById(rootView, id);
      if (spaServicesWrapper == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs here, before the last three lookups. Anything it throws stops
      // bind before weddingsButton, weddingsWrapper and wrapperScrollView are checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.weddingsButton;
      CustomTextView weddingsButton = ViewBindings.findChildViewById(rootView, id);
      if (weddingsButton == null) {
        break missingId;
      }

      id = R.id.weddingsWrapper;
      LinearLayout weddingsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (weddingsWrapper == null) {
        break missingId;
      }

      id = R.id.wrapperScrollView;
      NestedScrollView wrapperScrollView = ViewBindings.findChildViewById(rootView, id);
      if (wrapperScrollView == null) {
        break missingId;
      }

      // This is reached only after all sixteen child lookups and the cast have succeeded. The root
      // is passed both as rootView and as rootServicesDetailLayout.
      return new ActivityServicesDetailBinding((LinearLayout) rootView, amenitiesRecyclerView,
          bookNowFragment, chargeableLabelContainer, chargeableLabelTextView,
          hotelHeaderReviewsView, meetingsButton, meetingsEventsLabelWrapper, openCalendarPrice,
          rootServicesDetailLayout, servicesLabelTextView, spaServicesButton, spaServicesWrapper,
          binding_toolbar, weddingsButton, weddingsWrapper, wrapperScrollView);
    }
    // Resolves the failing id to its package:type/entry name. If only wrapperScrollView is absent,
    // the message ends in "<package>:id/wrapperScrollView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
