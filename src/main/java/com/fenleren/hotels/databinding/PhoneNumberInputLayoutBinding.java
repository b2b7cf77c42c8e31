/*
 * Ties the phone_number_input_layout to typed fields for its four required children: a country
 * code picker, the linear layout around it, a label and the phone number edit text. inflate builds
 * the tree under a constraint layout root and passes it to bind, which looks up each child by id
 * in a fixed order and builds the binding only when all four are found. The first absent child
 * aborts the search and is named in the thrown exception, so later ones are not checked.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.fenleren.hotels.R;
import com.fenleren.hotels.common.view.components.CustomTextView;

public final class PhoneNumberInputLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountryCodePicker phoneNumberInputCodePicker;

  @NonNull
  public final LinearLayout phoneNumberInputCodePickerContainer;

  @NonNull
  public final CustomTextView phoneNumberInputLabel;

  @NonNull
  public final EditText phoneNumberInputPhoneText;

  private PhoneNumberInputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountryCodePicker phoneNumberInputCodePicker,
      @NonNull LinearLayout phoneNumberInputCodePickerContainer,
      @NonNull CustomTextView phoneNumberInputLabel, @NonNull EditText phoneNumberInputPhoneText) {
    this.rootView = rootView;
    this.phoneNumberInputCodePicker = phoneNumberInputCodePicker;
    this.phoneNumberInputCodePickerContainer = phoneNumberInputCodePickerContainer;
    this.phoneNumberInputLabel = phoneNumberInputLabel;
    this.phoneNumberInputPhoneText = phoneNumberInputPhoneText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneNumberInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for the root,
    // and the result is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneNumberInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.phone_number_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneNumberInputLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it still names the child that
      // was missing.
      id = R.id.phoneNumberInputCodePicker;
      CountryCodePicker phoneNumberInputCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputCodePicker == null) {
        break missingId;
      }

      id = R.id.phoneNumberInputCodePickerContainer;
      LinearLayout phoneNumberInputCodePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputCodePickerContainer == null) {
        break missingId;
      }

      id = R.id.phoneNumberInputLabel;
      CustomTextView phoneNumberInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputLabel == null) {
        break missingId;
      }

      id = R.id.phoneNumberInputPhoneText;
      EditText phoneNumberInputPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputPhoneText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a root of another
      // type fails with ClassCastException only once every child has been found.
      return new PhoneNumberInputLayoutBinding((ConstraintLayout) rootView,
          phoneNumberInputCodePicker, phoneNumberInputCodePickerContainer, phoneNumberInputLabel,
          phoneNumberInputPhoneText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
