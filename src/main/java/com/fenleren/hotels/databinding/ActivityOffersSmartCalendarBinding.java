/*
 * Binds the smart calendar offers screen, which adds rooms, special-rate and promotional-code
 * inputs to the calendar and date range. Inflation goes through inflate, then bind, then the
 * private constructor. bind looks up the twelve views in a fixed order and binds the calendar
 * label and toolbar as nested bindings. The first missing id stops the lookup and is reported by
 * name in a NullPointerException, so every id listed here has to stay in the layout.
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

import com.google.android.material.textfield.TextInputEditText;
import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomCalendarView;
import com.fenleren.hotels.common.view.components.CustomPickerView;
import com.fenleren.hotels.common.view.components.CustomTextInputLayout;
import com.fenleren.hotels.common.view.components.DateRangeView;
import com.fenleren.hotels.common.view.components.TextAndLinkView;

public final class ActivityOffersSmartCalendarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomButton applyButton;

  @NonNull
  public final ConstraintLayout calendarActivityContainer;

  @NonNull
  public final DateRangeView calendarDateRange;

  @NonNull
  public final CustomCalendarView calendarView;

  /**
   * Nested binding for the calendar label layout rather than a plain view, so its own bind has
   * already run when this object exists.
   */
  @NonNull
  public final CustomViewCalendarLosLabelBinding customViewCalendarLosLabel;

  /**
   * The edit text and its enclosing input layout are both looked up from the root and stored
   * separately, and they are used through their own fields.
   */
  @NonNull
  public final TextInputEditText promotionalCodeEditText;

  @NonNull
  public final CustomTextInputLayout promotionalCodeInputLayout;

  /**
   * The rooms picker and the special-rate picker share the CustomPickerView type and are told
   * apart only by their ids.
   */
  @NonNull
  public final CustomPickerView roomsInputLayout;

  /**
   * Same object as rootView, because bind takes it from the root cast and not from a lookup.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextAndLinkView seeOtherRatesTextView;

  @NonNull
  public final CustomPickerView specialRateInputLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityOffersSmartCalendarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomButton applyButton, @NonNull ConstraintLayout calendarActivityContainer,
      @NonNull DateRangeView calendarDateRange, @NonNull CustomCalendarView calendarView,
      @NonNull CustomViewCalendarLosLabelBinding customViewCalendarLosLabel,
      @NonNull TextInputEditText promotionalCodeEditText,
      @NonNull CustomTextInputLayout promotionalCodeInputLayout,
      @NonNull CustomPickerView roomsInputLayout, @NonNull CoordinatorLayout rootLayout,
      @NonNull TextAndLinkView seeOtherRatesTextView,
      @NonNull CustomPickerView specialRateInputLayout, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.calendarActivityContainer = calendarActivityContainer;
    this.calendarDateRange = calendarDateRange;
    this.calendarView = calendarView;
    this.customViewCalendarLosLabel = customViewCalendarLosLabel;
    this.promotionalCodeEditText = promotionalCodeEditText;
    this.promotionalCodeInputLayout = promotionalCodeInputLayout;
    this.roomsInputLayout = roomsInputLayout;
    this.rootLayout = rootLayout;
    this.seeOtherRatesTextView = seeOtherRatesTextView;
    this.specialRateInputLayout = specialRateInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout root, which is the view to give to setContentView or to add to
    // a container.
    return rootView;
  }

  @NonNull
  public static ActivityOffersSmartCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root's layout attributes are not matched to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOffersSmartCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand only when asked. A true attachToParent
    // therefore needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_offers_smart_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOffersSmartCalendarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.applyButton;
      CustomButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.calendarActivityContainer;
      ConstraintLayout calendarActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarActivityContainer == null) {
        break missingId;
      }

      id = R.id.calendarDateRange;
      DateRangeView calendarDateRange = ViewBindings.findChildViewById(rootView, id);
      if (calendarDateRange == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CustomCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.customViewCalendarLosLabel;
      View customViewCalendarLosLabel = ViewBindings.findChildViewById(rootView, id);
      if (customViewCalendarLosLabel == null) {
        break missingId;
      }
      // Binding the label layout as soon as its view is found means a child missing inside it
      // throws from that nested bind before promotionalCodeEditText and the later ids are checked.
      CustomViewCalendarLosLabelBinding customViewCalendarLosLabelBinding = CustomViewCalendarLosLabelBinding.bind(customViewCalendarLosLabel);

      id = R.id.promotionalCodeEditText;
      // findChildViewById searches the root's descendants, so the edit text is found even when it
      // sits inside its input layout.
      TextInputEditText promotionalCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (promotionalCodeEditText == null) {
        break missingId;
      }

      id = R.id.promotionalCodeInputLayout;
      CustomTextInputLayout promotionalCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionalCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.roomsInputLayout;
      CustomPickerView roomsInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomsInputLayout == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException at this cast, not the
      // missing-view error below.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.seeOtherRatesTextView;
      TextAndLinkView seeOtherRatesTextView = ViewBindings.findChildViewById(rootView, id);
      if (seeOtherRatesTextView == null) {
        break missingId;
      }

      id = R.id.specialRateInputLayout;
      CustomPickerView specialRateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialRateInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      // Reached only once all twelve lookups have succeeded, so every field the constructor
      // receives is non-null.
      return new ActivityOffersSmartCalendarBinding((CoordinatorLayout) rootView, applyButton,
          calendarActivityContainer, calendarDateRange, calendarView,
          customViewCalendarLosLabelBinding, promotionalCodeEditText, promotionalCodeInputLayout,
          roomsInputLayout, rootLayout, seeOtherRatesTextView, specialRateInputLayout,
          toolbarBinding);
    }
    // id holds the last value assigned before the break. If roomsInputLayout is the first absent
    // view, the message names R.id.roomsInputLayout in its full resource form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
