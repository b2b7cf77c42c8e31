/*
 * Binds the view_custom_calendar layout: a LinearLayout root with three required children, a plain
 * View, a LinearLayout and a MaterialCalendarView. inflate creates the tree, and bind resolves the
 * children by id in declaration order. The holder is built only when all three exist; otherwise
 * bind throws NullPointerException naming the first missing id.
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
import com.fenleren.hotels.common.view.materialcalendarview.MaterialCalendarView;

public final class ViewCustomCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the lookup imposes no subtype: any view with this id satisfies it, and
   * no ClassCastException can come from this field.
   */
  @NonNull
  public final View calendarDivider;

  @NonNull
  public final LinearLayout daysOfWeekContainer;

  @NonNull
  public final MaterialCalendarView materialCalendar;

  private ViewCustomCalendarBinding(@NonNull LinearLayout rootView, @NonNull View calendarDivider,
      @NonNull LinearLayout daysOfWeekContainer,
      @NonNull MaterialCalendarView materialCalendar) {
    this.rootView = rootView;
    this.calendarDivider = calendarDivider;
    this.daysOfWeekContainer = daysOfWeekContainer;
    this.materialCalendar = materialCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the calendar root rather than the parent; the parent only
    // supplies layout params, and attaching below requires it to be non-null.
    View root = inflater.inflate(R.layout.view_custom_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomCalendarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      View calendarDivider = ViewBindings.findChildViewById(rootView, R.id.calendarDivider);
      if (calendarDivider == null) {
        id = R.id.calendarDivider;
        break missingId;
      }

      LinearLayout daysOfWeekContainer = ViewBindings.findChildViewById(rootView, R.id.daysOfWeekContainer);
      if (daysOfWeekContainer == null) {
        id = R.id.daysOfWeekContainer;
        break missingId;
      }

      // The generic lookup casts to MaterialCalendarView on assignment, so a view of another type
      // under this id throws ClassCastException rather than reaching the null check.
      MaterialCalendarView materialCalendar = ViewBindings.findChildViewById(rootView, R.id.materialCalendar);
      if (materialCalendar == null) {
        id = R.id.materialCalendar;
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed, so a missing child
      // is always reported before a wrong root type.
      return new ViewCustomCalendarBinding((LinearLayout) rootView, calendarDivider,
          daysOfWeekContainer, materialCalendar);
    }
    // Example: if calendarDivider and daysOfWeekContainer are found but materialCalendar is not,
    // the message ends in :id/materialCalendar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
