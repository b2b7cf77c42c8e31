/*
 * Collects the calendar screen's views into one object. inflate builds the layout and hands its
 * root to bind. bind resolves the toolbar include into its own binding, then checks the date range
 * view, the flexible-dates checkbox, the calendar and the apply button, in that order. The first
 * id that cannot be found stops the lookup and is named in the exception thrown.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CheckboxWithTextAndError;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomCalendarView;
import com.fenleren.hotels.common.view.components.DateRangeView;
import com.fenleren.hotels.databinding.ToolbarBinding;

/**
 * Binds R.layout.activity_calendar. All fields are non-null once bind returns.
 */
public final class ActivityCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included toolbar, built from the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final DateRangeView dateRangeView;

  /**
   * Custom component typed as CheckboxWithTextAndError, not a platform CheckBox.
   */
  @NonNull
  public final CheckboxWithTextAndError calendarActivityFlexibleDatesCheck;

  @NonNull
  public final CustomCalendarView calendarView;

  @NonNull
  public final CustomButton applyButton;

  private ActivityCalendarBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull DateRangeView dateRangeView, @NonNull CheckboxWithTextAndError calendarActivityFlexibleDatesCheck, @NonNull CustomCalendarView calendarView, @NonNull CustomButton applyButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.dateRangeView = dateRangeView;
    this.calendarActivityFlexibleDatesCheck = calendarActivityFlexibleDatesCheck;
    this.calendarView = calendarView;
    this.applyButton = applyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation create matching LayoutParams even though nothing is attached;
    // false leaves attaching to the step below.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block with id set to the lookup that failed; reaching
    // the return means every view was found.
    missingId: {
      id = R.id.toolbar;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.dateRangeView;
      DateRangeView dateRangeView = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeView == null) {
        break missingId;
      }

      id = R.id.calendarActivityFlexibleDatesCheck;
      CheckboxWithTextAndError calendarActivityFlexibleDatesCheck = ViewBindings.findChildViewById(rootView, id);
      if (calendarActivityFlexibleDatesCheck == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CustomCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.applyButton;
      CustomButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a layout with any other root type fails here.
      return new ActivityCalendarBinding((LinearLayout) rootView, binding_toolbar, dateRangeView, calendarActivityFlexibleDatesCheck, calendarView, applyButton);
    }
    // Converts the failing id into its resource name, for example the entry for calendarView, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
