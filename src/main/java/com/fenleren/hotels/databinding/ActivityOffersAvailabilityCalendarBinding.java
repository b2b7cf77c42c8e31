/*
 * Wraps the inflated offers availability calendar screen in one object with a typed field for each
 * view it needs, so callers never search the view tree themselves. Both inflate overloads build
 * the layout and pass its root to bind. bind finds each required child by id, wraps the nested
 * calendar label and toolbar in their own bindings, and hands everything to the private
 * constructor. If an id is absent, bind throws a NullPointerException that names it, so a layout
 * edit that drops one of these ids fails as soon as the screen is bound.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomCalendarView;
import com.fenleren.hotels.common.view.components.DateRangeView;
import com.fenleren.hotels.common.view.components.TextAndLinkView;

public final class ActivityOffersAvailabilityCalendarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomButton applyButton;

  /**
   * Holds a nested binding rather than a view, so the calendar label's own children are reached
   * through this object's fields.
   */
  @NonNull
  public final CustomViewCalendarLosLabelBinding calendar;

  @NonNull
  public final ConstraintLayout calendarActivityContainer;

  @NonNull
  public final CustomCalendarView calendarView;

  @NonNull
  public final DateRangeView dateRangePicker;

  @NonNull
  public final View divider;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of looking
   * up a child.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextAndLinkView smartCalendarLabel;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityOffersAvailabilityCalendarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomButton applyButton, @NonNull CustomViewCalendarLosLabelBinding calendar,
      @NonNull ConstraintLayout calendarActivityContainer,
      @NonNull CustomCalendarView calendarView, @NonNull DateRangeView dateRangePicker,
      @NonNull View divider, @NonNull CoordinatorLayout rootLayout,
      @NonNull TextAndLinkView smartCalendarLabel, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.calendar = calendar;
    this.calendarActivityContainer = calendarActivityContainer;
    this.calendarView = calendarView;
    this.dateRangePicker = dateRangePicker;
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.smartCalendarLabel = smartCalendarLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout root, which is the view to hand to setContentView or to add to
    // a container.
    return rootView;
  }

  @NonNull
  public static ActivityOffersAvailabilityCalendarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOffersAvailabilityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards, so parent
    // only shapes the layout params. When attachToParent is true, parent must be non-null or the
    // addView call fails.
    View root = inflater.inflate(R.layout.activity_offers_availability_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOffersAvailabilityCalendarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.applyButton;
      CustomButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.calendar;
      View calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }
      // The label layout is bound as soon as its view is found, so a child missing inside it
      // throws from that nested bind before the later ids here are checked.
      CustomViewCalendarLosLabelBinding calendarBinding = CustomViewCalendarLosLabelBinding.bind(calendar);

      id = R.id.calendarActivityContainer;
      ConstraintLayout calendarActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarActivityContainer == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CustomCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.dateRangePicker;
      DateRangeView dateRangePicker = ViewBindings.findChildViewById(rootView, id);
      if (dateRangePicker == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException here instead of the missing-view error.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.smartCalendarLabel;
      TextAndLinkView smartCalendarLabel = ViewBindings.findChildViewById(rootView, id);
      if (smartCalendarLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      return new ActivityOffersAvailabilityCalendarBinding((CoordinatorLayout) rootView, applyButton,
          calendarBinding, calendarActivityContainer, calendarView, dateRangePicker, divider,
          rootLayout, smartCalendarLabel, toolbarBinding);
    }
    // id still holds the last value assigned before the break. For example, if every lookup up to
    // divider succeeded and smartCalendarLabel is absent, it holds R.id.smartCalendarLabel, and
    // getResourceName turns that into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
