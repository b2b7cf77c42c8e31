/*
 * Gathers the 24 views of the signed-in guest's details block into one object: read-only text
 * rows, an editable additional e-mail and two Compose consent hosts. inflate builds
 * checkout_my_details_logged_in_view and hands the root to bind. bind looks the ids up one by one
 * in field order, and the first null result ends the search and is reported in an exception, so a
 * returned binding has every field set. The rows for title, city, postal code, phone, street name,
 * street number and Iata expose both a label and a content view, while first name, last name,
 * e-mail and country expose content only.
 */
package com.fenleren.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.fenleren.hotels.R;

/**
 * Binding for checkout_my_details_logged_in_view: the signed-in guest's profile rows and consent checkboxes.
 */
public final class CheckoutMyDetailsLoggedInViewBinding implements ViewBinding {
  /**
   * Top-level LinearLayout; getRoot returns it, and bind's cast requires the root to be of this
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Title row label, held in a separate field from its content so the two views can be changed
   * independently.
   */
  @NonNull
  public final TextView myDetailsLoggedTitleLabel;

  @NonNull
  public final TextView myDetailsLoggedTitleContent;

  /**
   * First name is bound only as content, with no label field.
   */
  @NonNull
  public final TextView myDetailsLoggedFirstNameContent;

  @NonNull
  public final TextView myDetailsLoggedLastNameContent;

  @NonNull
  public final TextView myDetailsLoggedEmailContent;

  /**
   * Clarification text for the primary e-mail, a separate TextView from the e-mail content.
   */
  @NonNull
  public final TextView myDetailsLoggedEmailClarification;

  /**
   * Material TextInputLayout around the additional e-mail; the hint and error display belong to
   * this wrapper.
   */
  @NonNull
  public final TextInputLayout myDetailsLoggedAdditionalEmail;

  /**
   * The TextInputEditText that holds the typed value; read the text from here, not from the
   * wrapper.
   */
  @NonNull
  public final TextInputEditText myDetailsLoggedAdditionalEmailEt;

  /**
   * Clarification text paired with the additional e-mail field.
   */
  @NonNull
  public final TextView myDetailsAdditionalEmailClarification;

  /**
   * Country is the last content-only row; from city on, each row has both a label field and a
   * content field.
   */
  @NonNull
  public final TextView myDetailsLoggedCountryContent;

  /**
   * First of the paired rows: this label goes with myDetailsLoggedCityContent.
   */
  @NonNull
  public final TextView myDetailsLoggedCityLabel;

  @NonNull
  public final TextView myDetailsLoggedCityContent;

  @NonNull
  public final TextView myDetailsLoggedPostalCodeLabel;

  @NonNull
  public final TextView myDetailsLoggedPostalCodeContent;

  /**
   * Phone label, paired with myDetailsLoggedPhoneContent.
   */
  @NonNull
  public final TextView myDetailsLoggedPhoneLabel;

  @NonNull
  public final TextView myDetailsLoggedPhoneContent;

  @NonNull
  public final TextView myDetailsLoggedStreetNameLabel;

  @NonNull
  public final TextView myDetailsLoggedStreetNameContent;

  /**
   * Street number label, declared after the street name pair.
   */
  @NonNull
  public final TextView myDetailsLoggedStreetNumberLabel;

  @NonNull
  public final TextView myDetailsLoggedStreetNumberContent;

  /**
   * Iata label; its content partner follows it.
   */
  @NonNull
  public final TextView myDetailsLoggedIataLabel;

  @NonNull
  public final TextView myDetailsLoggedIataContent;

  /**
   * ComposeView for the e-mail consent checkbox; nothing is drawn until content is set on it.
   */
  @NonNull
  public final ComposeView myDetailsEmailConsentCheckbox;

  /**
   * Second Compose host, for phone consent; it is bound last, so it is the reported id only when
   * every other view was found.
   */
  @NonNull
  public final ComposeView myDetailsPhoneConsentCheckbox;

  /**
   * Private: instances come only from bind, which passes in views it has already checked for null.
   */
  private CheckoutMyDetailsLoggedInViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView myDetailsLoggedTitleLabel,
      @NonNull TextView myDetailsLoggedTitleContent,
      @NonNull TextView myDetailsLoggedFirstNameContent,
      @NonNull TextView myDetailsLoggedLastNameContent,
      @NonNull TextView myDetailsLoggedEmailContent,
      @NonNull TextView myDetailsLoggedEmailClarification,
      @NonNull TextInputLayout myDetailsLoggedAdditionalEmail,
      @NonNull TextInputEditText myDetailsLoggedAdditionalEmailEt,
      @NonNull TextView myDetailsAdditionalEmailClarification,
      @NonNull TextView myDetailsLoggedCountryContent,
      @NonNull TextView myDetailsLoggedCityLabel,
      @NonNull TextView myDetailsLoggedCityContent,
      @NonNull TextView myDetailsLoggedPostalCodeLabel,
      @NonNull TextView myDetailsLoggedPostalCodeContent,
      @NonNull TextView myDetailsLoggedPhoneLabel,
      @NonNull TextView myDetailsLoggedPhoneContent,
      @NonNull TextView myDetailsLoggedStreetNameLabel,
      @NonNull TextView myDetailsLoggedStreetNameContent,
      @NonNull TextView myDetailsLoggedStreetNumberLabel,
      @NonNull TextView myDetailsLoggedStreetNumberContent,
      @NonNull TextView myDetailsLoggedIataLabel,
      @NonNull TextView myDetailsLoggedIataContent,
      @NonNull ComposeView myDetailsEmailConsentCheckbox,
      @NonNull ComposeView myDetailsPhoneConsentCheckbox) {
    // Assignments only; no view is touched or configured here.
    this.rootView = rootView;
    this.myDetailsLoggedTitleLabel = myDetailsLoggedTitleLabel;
    this.myDetailsLoggedTitleContent = myDetailsLoggedTitleContent;
    this.myDetailsLoggedFirstNameContent = myDetailsLoggedFirstNameContent;
    this.myDetailsLoggedLastNameContent = myDetailsLoggedLastNameContent;
    this.myDetailsLoggedEmailContent = myDetailsLoggedEmailContent;
    this.myDetailsLoggedEmailClarification = myDetailsLoggedEmailClarification;
    this.myDetailsLoggedAdditionalEmail = myDetailsLoggedAdditionalEmail;
    this.myDetailsLoggedAdditionalEmailEt = myDetailsLoggedAdditionalEmailEt;
    this.myDetailsAdditionalEmailClarification = myDetailsAdditionalEmailClarification;
    this.myDetailsLoggedCountryContent = myDetailsLoggedCountryContent;
    this.myDetailsLoggedCityLabel = myDetailsLoggedCityLabel;
    this.myDetailsLoggedCityContent = myDetailsLoggedCityContent;
    this.myDetailsLoggedPostalCodeLabel = myDetailsLoggedPostalCodeLabel;
    this.myDetailsLoggedPostalCodeContent = myDetailsLoggedPostalCodeContent;
    this.myDetailsLoggedPhoneLabel = myDetailsLoggedPhoneLabel;
    this.myDetailsLoggedPhoneContent = myDetailsLoggedPhoneContent;
    this.myDetailsLoggedStreetNameLabel = myDetailsLoggedStreetNameLabel;
    this.myDetailsLoggedStreetNameContent = myDetailsLoggedStreetNameContent;
    this.myDetailsLoggedStreetNumberLabel = myDetailsLoggedStreetNumberLabel;
    this.myDetailsLoggedStreetNumberContent = myDetailsLoggedStreetNumberContent;
    this.myDetailsLoggedIataLabel = myDetailsLoggedIataLabel;
    this.myDetailsLoggedIataContent = myDetailsLoggedIataContent;
    this.myDetailsEmailConsentCheckbox = myDetailsEmailConsentCheckbox;
    this.myDetailsPhoneConsentCheckbox = myDetailsPhoneConsentCheckbox;
  }

  /**
   * Returns the LinearLayout root, a narrower type than the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; the caller adds the root itself.
   */
  @NonNull
  public static CheckoutMyDetailsLoggedInViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutMyDetailsLoggedInViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached here, so LayoutParams come from parent when one is
    // given.
    View root = inflater.inflate(R.layout.checkout_my_details_logged_in_view, parent, false);
    // Adds the root only on request; with false, placing the root is left to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated view whose descendants carry these ids.
   */
  @NonNull
  public static CheckoutMyDetailsLoggedInViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at the moment, so after a break it names the missing view.
    int id;
    // Labeled block used as an early exit: a break skips the constructor call and falls through to
    // the error path.
    missingId: {
      // Lookups follow field order, and with several views missing only the first is reported; for
      // example, if both the city label and the Iata label are absent, the message names the city
      // label.
      id = R.id.myDetailsLoggedTitleLabel;
      TextView myDetailsLoggedTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedTitleLabel == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedTitleContent;
      TextView myDetailsLoggedTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedTitleContent == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedFirstNameContent;
      TextView myDetailsLoggedFirstNameContent = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedFirstNameContent == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedLastNameContent;
      TextView myDetailsLoggedLastNameContent = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedLastNameContent == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedEmailContent;
      TextView myDetailsLoggedEmailContent = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedEmailContent == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedEmailClarification;
      TextView myDetailsLoggedEmailClarification = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedEmailClarification == null) {
        break missingId;
      }

      // The wrapper and its edit text are looked up as two separate ids, and each one is required.
      id = R.id.myDetailsLoggedAdditionalEmail;
      TextInputLayout myDetailsLoggedAdditionalEmail = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedAdditionalEmail == null) {
        break missingId;
      }

      // Searched from the root, not from the wrapper found just above.
      id = R.id.myDetailsLoggedAdditionalEmailEt;
      TextInputEditText myDetailsLoggedAdditionalEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedAdditionalEmailEt == null) {
        break missingId;
      }

      id = R.id.myDetailsAdditionalEmailClarification;
      TextView myDetailsAdditionalEmailClarification = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsAdditionalEmailClarification == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedCountryContent;
      TextView myDetailsLoggedCountryContent = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedCountryContent == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedCityLabel;
      TextView myDetailsLoggedCityLabel = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedCityLabel == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedCityContent;
      TextView myDetailsLoggedCityContent = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedCityContent == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedPostalCodeLabel;
      TextView myDetailsLoggedPostalCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedPostalCodeLabel == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedPostalCodeContent;
      TextView myDetailsLoggedPostalCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedPostalCodeContent == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedPhoneLabel;
      TextView myDetailsLoggedPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedPhoneLabel == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedPhoneContent;
      TextView myDetailsLoggedPhoneContent = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedPhoneContent == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedStreetNameLabel;
      TextView myDetailsLoggedStreetNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedStreetNameLabel == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedStreetNameContent;
      TextView myDetailsLoggedStreetNameContent = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedStreetNameContent == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedStreetNumberLabel;
      TextView myDetailsLoggedStreetNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedStreetNumberLabel == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedStreetNumberContent;
      TextView myDetailsLoggedStreetNumberContent = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedStreetNumberContent == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedIataLabel;
      TextView myDetailsLoggedIataLabel = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedIataLabel == null) {
        break missingId;
      }

      id = R.id.myDetailsLoggedIataContent;
      TextView myDetailsLoggedIataContent = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsLoggedIataContent == null) {
        break missingId;
      }

      // Compose hosts are found like any other view; their content is not checked here.
      id = R.id.myDetailsEmailConsentCheckbox;
      ComposeView myDetailsEmailConsentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsEmailConsentCheckbox == null) {
        break missingId;
      }

      id = R.id.myDetailsPhoneConsentCheckbox;
      ComposeView myDetailsPhoneConsentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (myDetailsPhoneConsentCheckbox == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed; the cast throws if the root is not a
      // LinearLayout.
      return new CheckoutMyDetailsLoggedInViewBinding((LinearLayout) rootView, myDetailsLoggedTitleLabel, myDetailsLoggedTitleContent, myDetailsLoggedFirstNameContent, myDetailsLoggedLastNameContent, myDetailsLoggedEmailContent, myDetailsLoggedEmailClarification, myDetailsLoggedAdditionalEmail, myDetailsLoggedAdditionalEmailEt, myDetailsAdditionalEmailClarification, myDetailsLoggedCountryContent, myDetailsLoggedCityLabel, myDetailsLoggedCityContent, myDetailsLoggedPostalCodeLabel, myDetailsLoggedPostalCodeContent, myDetailsLoggedPhoneLabel, myDetailsLoggedPhoneContent, myDetailsLoggedStreetNameLabel, myDetailsLoggedStreetNameContent, myDetailsLoggedStreetNumberLabel, myDetailsLoggedStreetNumberContent, myDetailsLoggedIataLabel, myDetailsLoggedIataContent, myDetailsEmailConsentCheckbox, myDetailsPhoneConsentCheckbox);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view comes out as a NullPointerException rather than as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
