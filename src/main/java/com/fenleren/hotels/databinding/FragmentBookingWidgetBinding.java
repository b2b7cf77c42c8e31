/*
 * Holds typed references to the views of the fragment_booking_widget layout: seven pairs of a
 * TextInputEditText and its CustomTextInputLayout, plus one CustomButton. inflate builds the tree
 * and passes its root to bind, and bind can also be called on a tree that already exists. bind
 * resolves the fifteen IDs in a fixed order and throws at the first one missing. Otherwise it
 * hands them to the private constructor, which keeps them. The root must be a LinearLayout.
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

import com.google.android.material.textfield.TextInputEditText;
import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomButton;
import com.fenleren.hotels.common.view.components.CustomTextInputLayout;

/**
 * The constructor is private, so every instance comes from bind with all fifteen views present.
 */
public final class FragmentBookingWidgetBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the View given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each edit text and the input layout around it have separate IDs and separate fields, and bind
   * requires both of every pair.
   */
  @NonNull
  public final TextInputEditText checkInEditText;

  @NonNull
  public final CustomTextInputLayout checkInInputLayout;

  @NonNull
  public final TextInputEditText checkOutEditText;

  @NonNull
  public final CustomTextInputLayout checkOutInputLayout;

  @NonNull
  public final TextInputEditText cityEditText;

  @NonNull
  public final CustomTextInputLayout cityInputLayout;

  @NonNull
  public final TextInputEditText countryEditText;

  @NonNull
  public final CustomTextInputLayout countryInputLayout;

  @NonNull
  public final TextInputEditText promotionalCodeEditText;

  @NonNull
  public final CustomTextInputLayout promotionalCodeInputLayout;

  @NonNull
  public final CustomButton registerOfferButton;

  @NonNull
  public final TextInputEditText roomsEditText;

  @NonNull
  public final CustomTextInputLayout roomsInputLayout;

  @NonNull
  public final TextInputEditText specialRateEditText;

  @NonNull
  public final CustomTextInputLayout specialRateInputLayout;

  /**
   * Stores its arguments without checks and relies on bind for non-null values in this exact
   * order. There are seven TextInputEditText and seven CustomTextInputLayout parameters, so
   * swapping two of them would compile silently.
   */
  private FragmentBookingWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText checkInEditText,
      @NonNull CustomTextInputLayout checkInInputLayout,
      @NonNull TextInputEditText checkOutEditText,
      @NonNull CustomTextInputLayout checkOutInputLayout, @NonNull TextInputEditText cityEditText,
      @NonNull CustomTextInputLayout cityInputLayout,
      @NonNull TextInputEditText countryEditText,
      @NonNull CustomTextInputLayout countryInputLayout,
      @NonNull TextInputEditText promotionalCodeEditText,
      @NonNull CustomTextInputLayout promotionalCodeInputLayout,
      @NonNull CustomButton registerOfferButton, @NonNull TextInputEditText roomsEditText,
      @NonNull CustomTextInputLayout roomsInputLayout,
      @NonNull TextInputEditText specialRateEditText,
      @NonNull CustomTextInputLayout specialRateInputLayout) {
    this.rootView = rootView;
    this.checkInEditText = checkInEditText;
    this.checkInInputLayout = checkInInputLayout;
    this.checkOutEditText = checkOutEditText;
    this.checkOutInputLayout = checkOutInputLayout;
    this.cityEditText = cityEditText;
    this.cityInputLayout = cityInputLayout;
    this.countryEditText = countryEditText;
    this.countryInputLayout = countryInputLayout;
    this.promotionalCodeEditText = promotionalCodeEditText;
    this.promotionalCodeInputLayout = promotionalCodeInputLayout;
    this.registerOfferButton = registerOfferButton;
    this.roomsEditText = roomsEditText;
    this.roomsInputLayout = roomsInputLayout;
    this.specialRateEditText = specialRateEditText;
    this.specialRateInputLayout = specialRateInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent skips layout params from a parent, so the XML root's layout_*
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the result is the layout root and the parent only supplies layout
    // params. Attaching is then done by addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_booking_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If any of the fifteen views is missing, bind throws here.
    return bind(root);
  }

  @NonNull
  public static FragmentBookingWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the error code below. Completing normally is
    // impossible because the block ends in a return.
    missingId: {
      // Checks stop at the first missing ID in this order. If cityEditText and roomsEditText are
      // both absent, only cityEditText is named.
      id = R.id.checkInEditText;
      // The generic result is cast on assignment, so a view with this ID but a different class
      // throws ClassCastException rather than the missing-view error.
      TextInputEditText checkInEditText = ViewBindings.findChildViewById(rootView, id);
      if (checkInEditText == null) {
        break missingId;
      }

      id = R.id.checkInInputLayout;
      CustomTextInputLayout checkInInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkInInputLayout == null) {
        break missingId;
      }

      id = R.id.checkOutEditText;
      TextInputEditText checkOutEditText = ViewBindings.findChildViewById(rootView, id);
      if (checkOutEditText == null) {
        break missingId;
      }

      id = R.id.checkOutInputLayout;
      CustomTextInputLayout checkOutInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkOutInputLayout == null) {
        break missingId;
      }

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

      id = R.id.promotionalCodeEditText;
      TextInputEditText promotionalCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (promotionalCodeEditText == null) {
        break missingId;
      }

      id = R.id.promotionalCodeInputLayout;
      CustomTextInputLayout promotionalCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionalCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.registerOfferButton;
      CustomButton registerOfferButton = ViewBindings.findChildViewById(rootView, id);
      if (registerOfferButton == null) {
        break missingId;
      }

      id = R.id.roomsEditText;
      TextInputEditText roomsEditText = ViewBindings.findChildViewById(rootView, id);
      if (roomsEditText == null) {
        break missingId;
      }

      id = R.id.roomsInputLayout;
      CustomTextInputLayout roomsInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomsInputLayout == null) {
        break missingId;
      }

      id = R.id.specialRateEditText;
      TextInputEditText specialRateEditText = ViewBindings.findChildViewById(rootView, id);
      if (specialRateEditText == null) {
        break missingId;
      }

      id = R.id.specialRateInputLayout;
      CustomTextInputLayout specialRateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialRateInputLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup has succeeded, so a root of
      // another type fails here with ClassCastException.
      return new FragmentBookingWidgetBinding((LinearLayout) rootView, checkInEditText,
          checkInInputLayout, checkOutEditText, checkOutInputLayout, cityEditText, cityInputLayout,
          countryEditText, countryInputLayout, promotionalCodeEditText, promotionalCodeInputLayout,
          registerOfferButton, roomsEditText, roomsInputLayout, specialRateEditText,
          specialRateInputLayout);
    }
    // id still holds the ID that was being looked up at the break, and getResourceName converts it
    // to a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever sees a partly bound widget.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
