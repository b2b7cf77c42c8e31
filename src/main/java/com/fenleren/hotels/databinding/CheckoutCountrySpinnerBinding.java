/*
 * Binds a layout whose LinearLayout root holds a CustomSpinner, an error text and a title text,
 * exposing them as public final fields. inflate creates the root without attaching it, optionally
 * adds it to the parent, and hands it to bind; bind builds the instance only if all three views
 * are found by id, and otherwise throws a NullPointerException naming the first one missing.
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
import com.fenleren.hotels.common.view.components.CustomSpinner;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class CheckoutCountrySpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomSpinner countrySpinnerCustomSpinner;

  @NonNull
  public final CustomTextView countrySpinnerError;

  @NonNull
  public final CustomTextView countrySpinnerTitle;

  /**
   * Private, so bind alone supplies these references after checking each one for null.
   */
  private CheckoutCountrySpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSpinner countrySpinnerCustomSpinner,
      @NonNull CustomTextView countrySpinnerError,
      @NonNull CustomTextView countrySpinnerTitle) {
    this.rootView = rootView;
    this.countrySpinnerCustomSpinner = countrySpinnerCustomSpinner;
    this.countrySpinnerError = countrySpinnerError;
    this.countrySpinnerTitle = countrySpinnerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutCountrySpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutCountrySpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the call returns the layout root; attaching, if asked,
    // happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.checkout_country_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutCountrySpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Spinner is looked up first, so if it and a text view are both missing, the message names
      // the spinner's id.
      id = R.id.countrySpinnerCustomSpinner;
      CustomSpinner countrySpinnerCustomSpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinnerCustomSpinner == null) {
        break missingId;
      }

      id = R.id.countrySpinnerError;
      CustomTextView countrySpinnerError = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinnerError == null) {
        break missingId;
      }

      id = R.id.countrySpinnerTitle;
      CustomTextView countrySpinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinnerTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new CheckoutCountrySpinnerBinding((LinearLayout) rootView, countrySpinnerCustomSpinner,
          countrySpinnerError, countrySpinnerTitle);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
