/*
 * Binds a layout made of one CustomTextView that is both the root and the calendarMinLOSLabel
 * field, so no child lookups are needed. inflate builds the view and may attach it, and bind only
 * checks for null and casts.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class CustomViewCalendarLosLabelBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView calendarMinLOSLabel;

  private CustomViewCalendarLosLabelBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView calendarMinLOSLabel) {
    this.rootView = rootView;
    this.calendarMinLOSLabel = calendarMinLOSLabel;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewCalendarLosLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewCalendarLosLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_view_calendar_los_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewCalendarLosLabelBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this explicit check is the only guard, and a null rootView fails
    // here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when given a view that is not a CustomTextView, such as a
    // container.
    CustomTextView calendarMinLOSLabel = (CustomTextView) rootView;

    // rootView and calendarMinLOSLabel end up as the same object, so getRoot() and the field can
    // be used interchangeably.
    return new CustomViewCalendarLosLabelBinding((CustomTextView) rootView, calendarMinLOSLabel);
  }
}
